/*
 * Gives one unit of work a DAO for each of the 27 entity types, built from the master's configs.
 * The constructor runs in three passes: it clones and scopes each DaoConfig, creates each DAO on
 * its clone, and then registers each entity class against its DAO so that the base session's
 * generic calls can route by class. clear empties every identity cache at once, and the getters
 * return the same DAO instance for the life of the session. Because the configs are clones, the
 * caches in one session never hold entities loaded by another.
 */
package com.nornerix.microbanking.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.nornerix.microbanking.bankingTab.favriouteaccount.model.FavrioteAccountModel;
import com.nornerix.microbanking.main.home.model.BankingService;
import com.nornerix.microbanking.model.airlines.AirlinesNationality;
import com.nornerix.microbanking.model.airlines.AirlinesSector;
import com.nornerix.microbanking.model.transactionmodel.SavedPaymentModel;
import com.nornerix.microbanking.notice.NoticeDetail;
import com.nornerix.microbanking.topupAll.nea.model.NeaPaymentModel;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Private clones of the master's configs. Each holds this session's identity scope, which is
     * the cache that clear() empties.
     */
    private final DaoConfig accountDetailDaoConfig;
    private final DaoConfig airlinesNationalityDaoConfig;
    private final DaoConfig airlinesSectorDaoConfig;
    private final DaoConfig bankDetailDaoConfig;
    private final DaoConfig bankingServiceDaoConfig;
    private final DaoConfig bannerDetailDaoConfig;
    private final DaoConfig beneficiaryDetailDaoConfig;
    private final DaoConfig branchDetailDaoConfig;
    private final DaoConfig cardLessBankDaoConfig;
    private final DaoConfig cityDetailDaoConfig;
    private final DaoConfig customerDetail2DaoConfig;
    private final DaoConfig dateNtimeDetailDaoConfig;
    private final DaoConfig favrioteAccountModelDaoConfig;
    private final DaoConfig footerBannerDetailDaoConfig;
    private final DaoConfig khanePaniCounterDaoConfig;
    private final DaoConfig loginBannerDetailsDaoConfig;
    private final DaoConfig neaOfficeDaoConfig;
    private final DaoConfig neaPaymentModelDaoConfig;
    private final DaoConfig noticeDetailDaoConfig;
    private final DaoConfig savedPaymentModelDaoConfig;
    private final DaoConfig serviceDetailDaoConfig;
    private final DaoConfig shortCodeResponseDaoConfig;
    private final DaoConfig smsTokenDetailsDaoConfig;
    private final DaoConfig stateDetailDaoConfig;
    private final DaoConfig tokenResponseDaoConfig;
    private final DaoConfig verifyResponseDaoConfig;
    private final DaoConfig walletDetailDaoConfig;

    /**
     * Each DAO is built once in the constructor and reused, and each is bound to its cloned config
     * and to this session.
     */
    private final AccountDetailDao accountDetailDao;
    private final AirlinesNationalityDao airlinesNationalityDao;
    private final AirlinesSectorDao airlinesSectorDao;
    private final BankDetailDao bankDetailDao;
    private final BankingServiceDao bankingServiceDao;
    private final BannerDetailDao bannerDetailDao;
    private final BeneficiaryDetailDao beneficiaryDetailDao;
    private final BranchDetailDao branchDetailDao;
    private final CardLessBankDao cardLessBankDao;
    private final CityDetailDao cityDetailDao;
    private final CustomerDetail2Dao customerDetail2Dao;
    private final DateNtimeDetailDao dateNtimeDetailDao;
    private final FavrioteAccountModelDao favrioteAccountModelDao;
    private final FooterBannerDetailDao footerBannerDetailDao;
    private final KhanePaniCounterDao khanePaniCounterDao;
    private final LoginBannerDetailsDao loginBannerDetailsDao;
    private final NeaOfficeDao neaOfficeDao;
    private final NeaPaymentModelDao neaPaymentModelDao;
    private final NoticeDetailDao noticeDetailDao;
    private final SavedPaymentModelDao savedPaymentModelDao;
    private final ServiceDetailDao serviceDetailDao;
    private final ShortCodeResponseDao shortCodeResponseDao;
    private final SmsTokenDetailsDao smsTokenDetailsDao;
    private final StateDetailDao stateDetailDao;
    private final TokenResponseDao tokenResponseDao;
    private final VerifyResponseDao verifyResponseDao;
    private final WalletDetailDao walletDetailDao;

    /**
     * type decides the cache kind for every DAO here. daoConfigMap must hold an entry for each of
     * the 27 DAO classes, because get returns null for a missing one and the clone call then
     * throws NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Keeps the database so that the base session can run transactions and route generic calls
        // through the DAOs registered below.
        super(db);

        // Cloning leaves the master's config untouched, so each session made from the same
        // DaoMaster gets its own cache instead of sharing one held by the master.
        accountDetailDaoConfig = daoConfigMap.get(AccountDetailDao.class).clone();
        // Must come after the clone and before the DAO is built below, since the DAO reads its
        // identity scope from the config at construction.
        accountDetailDaoConfig.initIdentityScope(type);

        airlinesNationalityDaoConfig = daoConfigMap.get(AirlinesNationalityDao.class).clone();
        airlinesNationalityDaoConfig.initIdentityScope(type);

        airlinesSectorDaoConfig = daoConfigMap.get(AirlinesSectorDao.class).clone();
        airlinesSectorDaoConfig.initIdentityScope(type);

        bankDetailDaoConfig = daoConfigMap.get(BankDetailDao.class).clone();
        bankDetailDaoConfig.initIdentityScope(type);

        bankingServiceDaoConfig = daoConfigMap.get(BankingServiceDao.class).clone();
        bankingServiceDaoConfig.initIdentityScope(type);

        bannerDetailDaoConfig = daoConfigMap.get(BannerDetailDao.class).clone();
        bannerDetailDaoConfig.initIdentityScope(type);

        beneficiaryDetailDaoConfig = daoConfigMap.get(BeneficiaryDetailDao.class).clone();
        beneficiaryDetailDaoConfig.initIdentityScope(type);

        branchDetailDaoConfig = daoConfigMap.get(BranchDetailDao.class).clone();
        branchDetailDaoConfig.initIdentityScope(type);

        // CardLessBank rows get the same treatment as every other type: a cloned config with its
        // own cache, keyed by the Long id that CardLessBankDao.getKey returns.
        cardLessBankDaoConfig = daoConfigMap.get(CardLessBankDao.class).clone();
        cardLessBankDaoConfig.initIdentityScope(type);

        // CityDetail rows are cached by their Long id in this session only, so a city loaded twice
        // here is the same object.
        cityDetailDaoConfig = daoConfigMap.get(CityDetailDao.class).clone();
        cityDetailDaoConfig.initIdentityScope(type);

        // CustomerDetail2 is scoped like the rest, and its DAO sees only this session's cached
        // objects.
        customerDetail2DaoConfig = daoConfigMap.get(CustomerDetail2Dao.class).clone();
        customerDetail2DaoConfig.initIdentityScope(type);

        dateNtimeDetailDaoConfig = daoConfigMap.get(DateNtimeDetailDao.class).clone();
        dateNtimeDetailDaoConfig.initIdentityScope(type);

        // FavrioteAccountModel, SavedPaymentModel, NeaPaymentModel and the other entities from
        // outside this package are configured the same way; only the import differs.
        favrioteAccountModelDaoConfig = daoConfigMap.get(FavrioteAccountModelDao.class).clone();
        favrioteAccountModelDaoConfig.initIdentityScope(type);

        footerBannerDetailDaoConfig = daoConfigMap.get(FooterBannerDetailDao.class).clone();
        footerBannerDetailDaoConfig.initIdentityScope(type);

        khanePaniCounterDaoConfig = daoConfigMap.get(KhanePaniCounterDao.class).clone();
        khanePaniCounterDaoConfig.initIdentityScope(type);

        loginBannerDetailsDaoConfig = daoConfigMap.get(LoginBannerDetailsDao.class).clone();
        loginBannerDetailsDaoConfig.initIdentityScope(type);

        neaOfficeDaoConfig = daoConfigMap.get(NeaOfficeDao.class).clone();
        neaOfficeDaoConfig.initIdentityScope(type);

        neaPaymentModelDaoConfig = daoConfigMap.get(NeaPaymentModelDao.class).clone();
        neaPaymentModelDaoConfig.initIdentityScope(type);

        noticeDetailDaoConfig = daoConfigMap.get(NoticeDetailDao.class).clone();
        noticeDetailDaoConfig.initIdentityScope(type);

        savedPaymentModelDaoConfig = daoConfigMap.get(SavedPaymentModelDao.class).clone();
        savedPaymentModelDaoConfig.initIdentityScope(type);

        serviceDetailDaoConfig = daoConfigMap.get(ServiceDetailDao.class).clone();
        serviceDetailDaoConfig.initIdentityScope(type);

        shortCodeResponseDaoConfig = daoConfigMap.get(ShortCodeResponseDao.class).clone();
        shortCodeResponseDaoConfig.initIdentityScope(type);

        smsTokenDetailsDaoConfig = daoConfigMap.get(SmsTokenDetailsDao.class).clone();
        smsTokenDetailsDaoConfig.initIdentityScope(type);

        stateDetailDaoConfig = daoConfigMap.get(StateDetailDao.class).clone();
        stateDetailDaoConfig.initIdentityScope(type);

        tokenResponseDaoConfig = daoConfigMap.get(TokenResponseDao.class).clone();
        tokenResponseDaoConfig.initIdentityScope(type);

        verifyResponseDaoConfig = daoConfigMap.get(VerifyResponseDao.class).clone();
        verifyResponseDaoConfig.initIdentityScope(type);

        // This is the last of the 27 configs. Adding an entity means adding a clone here, a DAO
        // below, a registerDao call, a clear call and a getter, plus the entries in the master's
        // lists.
        walletDetailDaoConfig = daoConfigMap.get(WalletDetailDao.class).clone();
        walletDetailDaoConfig.initIdentityScope(type);

        // The DAOs are made only after all configs are scoped. Passing this lets each DAO reach
        // back to the session.
        accountDetailDao = new AccountDetailDao(accountDetailDaoConfig, this);
        airlinesNationalityDao = new AirlinesNationalityDao(airlinesNationalityDaoConfig, this);
        airlinesSectorDao = new AirlinesSectorDao(airlinesSectorDaoConfig, this);
        bankDetailDao = new BankDetailDao(bankDetailDaoConfig, this);
        bankingServiceDao = new BankingServiceDao(bankingServiceDaoConfig, this);
        bannerDetailDao = new BannerDetailDao(bannerDetailDaoConfig, this);
        beneficiaryDetailDao = new BeneficiaryDetailDao(beneficiaryDetailDaoConfig, this);
        branchDetailDao = new BranchDetailDao(branchDetailDaoConfig, this);
        // CardLessBankDao receives the cloned config, so its inserts and loads fill this session's
        // cache rather than the master's.
        cardLessBankDao = new CardLessBankDao(cardLessBankDaoConfig, this);
        cityDetailDao = new CityDetailDao(cityDetailDaoConfig, this);
        // Each call passes both the config and this session. The one-argument DAO constructor
        // would leave the DAO without a session.
        customerDetail2Dao = new CustomerDetail2Dao(customerDetail2DaoConfig, this);
        dateNtimeDetailDao = new DateNtimeDetailDao(dateNtimeDetailDaoConfig, this);
        favrioteAccountModelDao = new FavrioteAccountModelDao(favrioteAccountModelDaoConfig, this);
        footerBannerDetailDao = new FooterBannerDetailDao(footerBannerDetailDaoConfig, this);
        khanePaniCounterDao = new KhanePaniCounterDao(khanePaniCounterDaoConfig, this);
        loginBannerDetailsDao = new LoginBannerDetailsDao(loginBannerDetailsDaoConfig, this);
        neaOfficeDao = new NeaOfficeDao(neaOfficeDaoConfig, this);
        neaPaymentModelDao = new NeaPaymentModelDao(neaPaymentModelDaoConfig, this);
        noticeDetailDao = new NoticeDetailDao(noticeDetailDaoConfig, this);
        savedPaymentModelDao = new SavedPaymentModelDao(savedPaymentModelDaoConfig, this);
        serviceDetailDao = new ServiceDetailDao(serviceDetailDaoConfig, this);
        shortCodeResponseDao = new ShortCodeResponseDao(shortCodeResponseDaoConfig, this);
        smsTokenDetailsDao = new SmsTokenDetailsDao(smsTokenDetailsDaoConfig, this);
        stateDetailDao = new StateDetailDao(stateDetailDaoConfig, this);
        tokenResponseDao = new TokenResponseDao(tokenResponseDaoConfig, this);
        verifyResponseDao = new VerifyResponseDao(verifyResponseDaoConfig, this);
        // After this line every DAO field is set, so registerDao below never receives null.
        walletDetailDao = new WalletDetailDao(walletDetailDaoConfig, this);

        // registerDao maps an entity class to its DAO. This lets base-session methods such as
        // insert(entity) or load(Class, key) find the right DAO from the object's class, and an
        // unregistered class cannot be handled that way.
        registerDao(AccountDetail.class, accountDetailDao);
        registerDao(AirlinesNationality.class, airlinesNationalityDao);
        registerDao(AirlinesSector.class, airlinesSectorDao);
        registerDao(BankDetail.class, bankDetailDao);
        // Entity classes from other packages, such as BankingService, are imported above so that
        // they can be registered in the same session.
        registerDao(BankingService.class, bankingServiceDao);
        registerDao(BannerDetail.class, bannerDetailDao);
        registerDao(BeneficiaryDetail.class, beneficiaryDetailDao);
        registerDao(BranchDetail.class, branchDetailDao);
        // Example: session.insert(bank) with a CardLessBank looks up CardLessBank.class here and
        // delegates to cardLessBankDao, which writes the row and sets the bank's id.
        registerDao(CardLessBank.class, cardLessBankDao);
        registerDao(CityDetail.class, cityDetailDao);
        registerDao(CustomerDetail2.class, customerDetail2Dao);
        registerDao(DateNtimeDetail.class, dateNtimeDetailDao);
        registerDao(FavrioteAccountModel.class, favrioteAccountModelDao);
        registerDao(FooterBannerDetail.class, footerBannerDetailDao);
        registerDao(KhanePaniCounter.class, khanePaniCounterDao);
        registerDao(LoginBannerDetails.class, loginBannerDetailsDao);
        registerDao(NeaOffice.class, neaOfficeDao);
        registerDao(NeaPaymentModel.class, neaPaymentModelDao);
        // NoticeDetail comes from the notice package, and registering it here is what makes
        // session-level calls accept it.
        registerDao(NoticeDetail.class, noticeDetailDao);
        registerDao(SavedPaymentModel.class, savedPaymentModelDao);
        registerDao(ServiceDetail.class, serviceDetailDao);
        registerDao(ShortCodeResponse.class, shortCodeResponseDao);
        registerDao(SmsTokenDetails.class, smsTokenDetailsDao);
        registerDao(StateDetail.class, stateDetailDao);
        registerDao(TokenResponse.class, tokenResponseDao);
        registerDao(VerifyResponse.class, verifyResponseDao);
        registerDao(WalletDetail.class, walletDetailDao);
    }

    /**
     * Drops every cached entity in this session without touching the database. Later loads read
     * fresh rows, and objects already handed out stay as they are but are no longer the ones the
     * session returns.
     */
    public void clear() {
        accountDetailDaoConfig.clearIdentityScope();
        airlinesNationalityDaoConfig.clearIdentityScope();
        airlinesSectorDaoConfig.clearIdentityScope();
        bankDetailDaoConfig.clearIdentityScope();
        bankingServiceDaoConfig.clearIdentityScope();
        bannerDetailDaoConfig.clearIdentityScope();
        beneficiaryDetailDaoConfig.clearIdentityScope();
        branchDetailDaoConfig.clearIdentityScope();
        cardLessBankDaoConfig.clearIdentityScope();
        cityDetailDaoConfig.clearIdentityScope();
        customerDetail2DaoConfig.clearIdentityScope();
        dateNtimeDetailDaoConfig.clearIdentityScope();
        favrioteAccountModelDaoConfig.clearIdentityScope();
        footerBannerDetailDaoConfig.clearIdentityScope();
        khanePaniCounterDaoConfig.clearIdentityScope();
        loginBannerDetailsDaoConfig.clearIdentityScope();
        neaOfficeDaoConfig.clearIdentityScope();
        neaPaymentModelDaoConfig.clearIdentityScope();
        noticeDetailDaoConfig.clearIdentityScope();
        savedPaymentModelDaoConfig.clearIdentityScope();
        serviceDetailDaoConfig.clearIdentityScope();
        shortCodeResponseDaoConfig.clearIdentityScope();
        smsTokenDetailsDaoConfig.clearIdentityScope();
        stateDetailDaoConfig.clearIdentityScope();
        tokenResponseDaoConfig.clearIdentityScope();
        verifyResponseDaoConfig.clearIdentityScope();
        // Walks the same 27 configs as the constructor. A config missing here would keep its
        // cached entities after clear().
        walletDetailDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the DAO built in the constructor, not a new one, so callers share its cache with
     * every other user of this session.
     */
    public AccountDetailDao getAccountDetailDao() {
        return accountDetailDao;
    }

    public AirlinesNationalityDao getAirlinesNationalityDao() {
        return airlinesNationalityDao;
    }

    public AirlinesSectorDao getAirlinesSectorDao() {
        return airlinesSectorDao;
    }

    public BankDetailDao getBankDetailDao() {
        return bankDetailDao;
    }

    public BankingServiceDao getBankingServiceDao() {
        return bankingServiceDao;
    }

    public BannerDetailDao getBannerDetailDao() {
        return bannerDetailDao;
    }

    public BeneficiaryDetailDao getBeneficiaryDetailDao() {
        return beneficiaryDetailDao;
    }

    public BranchDetailDao getBranchDetailDao() {
        return branchDetailDao;
    }

    /**
     * Entry point for CardLessBank rows. Queries through this DAO can use
     * CardLessBankDao.Properties for column names.
     */
    public CardLessBankDao getCardLessBankDao() {
        return cardLessBankDao;
    }

    /**
     * Entry point for CityDetail rows. Queries can use CityDetailDao.Properties.Id and Name for
     * the _id and NAME columns.
     */
    public CityDetailDao getCityDetailDao() {
        return cityDetailDao;
    }

    public CustomerDetail2Dao getCustomerDetail2Dao() {
        return customerDetail2Dao;
    }

    public DateNtimeDetailDao getDateNtimeDetailDao() {
        return dateNtimeDetailDao;
    }

    /**
     * Returns the DAO for FavrioteAccountModel rows. That entity lives in the bankingTab package
     * but is stored in the same database.
     */
    public FavrioteAccountModelDao getFavrioteAccountModelDao() {
        return favrioteAccountModelDao;
    }

    public FooterBannerDetailDao getFooterBannerDetailDao() {
        return footerBannerDetailDao;
    }

    public KhanePaniCounterDao getKhanePaniCounterDao() {
        return khanePaniCounterDao;
    }

    public LoginBannerDetailsDao getLoginBannerDetailsDao() {
        return loginBannerDetailsDao;
    }

    public NeaOfficeDao getNeaOfficeDao() {
        return neaOfficeDao;
    }

    /**
     * NeaPaymentModelDao and NeaOfficeDao manage separate tables with separate caches, even though
     * both are reached from this one session.
     */
    public NeaPaymentModelDao getNeaPaymentModelDao() {
        return neaPaymentModelDao;
    }

    public NoticeDetailDao getNoticeDetailDao() {
        return noticeDetailDao;
    }

    /**
     * SavedPaymentModelDao writes through the same database as the other DAOs, so runInTx on this
     * session can group its writes with theirs.
     */
    public SavedPaymentModelDao getSavedPaymentModelDao() {
        return savedPaymentModelDao;
    }

    public ServiceDetailDao getServiceDetailDao() {
        return serviceDetailDao;
    }

    public ShortCodeResponseDao getShortCodeResponseDao() {
        return shortCodeResponseDao;
    }

    public SmsTokenDetailsDao getSmsTokenDetailsDao() {
        return smsTokenDetailsDao;
    }

    public StateDetailDao getStateDetailDao() {
        return stateDetailDao;
    }

    public TokenResponseDao getTokenResponseDao() {
        return tokenResponseDao;
    }

    public VerifyResponseDao getVerifyResponseDao() {
        return verifyResponseDao;
    }

    /**
     * This is the last getter; every DAO here follows the same rule of one instance per session.
     */
    public WalletDetailDao getWalletDetailDao() {
        return walletDetailDao;
    }
}
