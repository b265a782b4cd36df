package com.nornerix.microbanking.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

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

    private final DaoConfig accountDetailDaoConfig;
    private final DaoConfig airlinesNationalityDaoConfig;
    private final DaoConfig airlinesSectorDaoConfig;
    private final DaoConfig bankingServiceDaoConfig;
    private final DaoConfig beneficiaryDetailDaoConfig;
    private final DaoConfig branchDetailDaoConfig;
    private final DaoConfig cityDetailDaoConfig;
    private final DaoConfig loginBannerDetailsDaoConfig;
    private final DaoConfig neaPaymentModelDaoConfig;
    private final DaoConfig noticeDetailDaoConfig;
    private final DaoConfig savedPaymentModelDaoConfig;
    private final DaoConfig serviceDetailDaoConfig;
    private final DaoConfig shortCodeResponseDaoConfig;
    private final DaoConfig smsTokenDetailsDaoConfig;
    private final DaoConfig tokenResponseDaoConfig;
    private final DaoConfig verifyResponseDaoConfig;

    private final AccountDetailDao accountDetailDao;
    private final AirlinesNationalityDao airlinesNationalityDao;
    private final AirlinesSectorDao airlinesSectorDao;
    private final BankingServiceDao bankingServiceDao;
    private final BeneficiaryDetailDao beneficiaryDetailDao;
    private final BranchDetailDao branchDetailDao;
    private final CityDetailDao cityDetailDao;
    private final LoginBannerDetailsDao loginBannerDetailsDao;
    private final NeaPaymentModelDao neaPaymentModelDao;
    private final NoticeDetailDao noticeDetailDao;
    private final SavedPaymentModelDao savedPaymentModelDao;
    private final ServiceDetailDao serviceDetailDao;
    private final ShortCodeResponseDao shortCodeResponseDao;
    private final SmsTokenDetailsDao smsTokenDetailsDao;
    private final TokenResponseDao tokenResponseDao;
    private final VerifyResponseDao verifyResponseDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        accountDetailDaoConfig = daoConfigMap.get(AccountDetailDao.class).clone();
        accountDetailDaoConfig.initIdentityScope(type);

        airlinesNationalityDaoConfig = daoConfigMap.get(AirlinesNationalityDao.class).clone();
        airlinesNationalityDaoConfig.initIdentityScope(type);

        airlinesSectorDaoConfig = daoConfigMap.get(AirlinesSectorDao.class).clone();
        airlinesSectorDaoConfig.initIdentityScope(type);

        bankingServiceDaoConfig = daoConfigMap.get(BankingServiceDao.class).clone();
        bankingServiceDaoConfig.initIdentityScope(type);

        beneficiaryDetailDaoConfig = daoConfigMap.get(BeneficiaryDetailDao.class).clone();
        beneficiaryDetailDaoConfig.initIdentityScope(type);

        branchDetailDaoConfig = daoConfigMap.get(BranchDetailDao.class).clone();
        branchDetailDaoConfig.initIdentityScope(type);

        cityDetailDaoConfig = daoConfigMap.get(CityDetailDao.class).clone();
        cityDetailDaoConfig.initIdentityScope(type);

        loginBannerDetailsDaoConfig = daoConfigMap.get(LoginBannerDetailsDao.class).clone();
        loginBannerDetailsDaoConfig.initIdentityScope(type);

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

        tokenResponseDaoConfig = daoConfigMap.get(TokenResponseDao.class).clone();
        tokenResponseDaoConfig.initIdentityScope(type);

        verifyResponseDaoConfig = daoConfigMap.get(VerifyResponseDao.class).clone();
        verifyResponseDaoConfig.initIdentityScope(type);

        accountDetailDao = new AccountDetailDao(accountDetailDaoConfig, this);
        airlinesNationalityDao = new AirlinesNationalityDao(airlinesNationalityDaoConfig, this);
        airlinesSectorDao = new AirlinesSectorDao(airlinesSectorDaoConfig, this);
        bankingServiceDao = new BankingServiceDao(bankingServiceDaoConfig, this);
        beneficiaryDetailDao = new BeneficiaryDetailDao(beneficiaryDetailDaoConfig, this);
        branchDetailDao = new BranchDetailDao(branchDetailDaoConfig, this);
        cityDetailDao = new CityDetailDao(cityDetailDaoConfig, this);
        loginBannerDetailsDao = new LoginBannerDetailsDao(loginBannerDetailsDaoConfig, this);
        neaPaymentModelDao = new NeaPaymentModelDao(neaPaymentModelDaoConfig, this);
        noticeDetailDao = new NoticeDetailDao(noticeDetailDaoConfig, this);
        savedPaymentModelDao = new SavedPaymentModelDao(savedPaymentModelDaoConfig, this);
        serviceDetailDao = new ServiceDetailDao(serviceDetailDaoConfig, this);
        shortCodeResponseDao = new ShortCodeResponseDao(shortCodeResponseDaoConfig, this);
        smsTokenDetailsDao = new SmsTokenDetailsDao(smsTokenDetailsDaoConfig, this);
        tokenResponseDao = new TokenResponseDao(tokenResponseDaoConfig, this);
        verifyResponseDao = new VerifyResponseDao(verifyResponseDaoConfig, this);

        registerDao(AccountDetail.class, accountDetailDao);
        registerDao(AirlinesNationality.class, airlinesNationalityDao);
        registerDao(AirlinesSector.class, airlinesSectorDao);
        registerDao(BankingService.class, bankingServiceDao);
        registerDao(BeneficiaryDetail.class, beneficiaryDetailDao);
        registerDao(BranchDetail.class, branchDetailDao);
        registerDao(CityDetail.class, cityDetailDao);
        registerDao(LoginBannerDetails.class, loginBannerDetailsDao);
        registerDao(NeaPaymentModel.class, neaPaymentModelDao);
        registerDao(NoticeDetail.class, noticeDetailDao);
        registerDao(SavedPaymentModel.class, savedPaymentModelDao);
        registerDao(ServiceDetail.class, serviceDetailDao);
        registerDao(ShortCodeResponse.class, shortCodeResponseDao);
        registerDao(SmsTokenDetails.class, smsTokenDetailsDao);
        registerDao(TokenResponse.class, tokenResponseDao);
        registerDao(VerifyResponse.class, verifyResponseDao);
    }

    public void clear() {
        accountDetailDaoConfig.clearIdentityScope();
        airlinesNationalityDaoConfig.clearIdentityScope();
        airlinesSectorDaoConfig.clearIdentityScope();
        bankingServiceDaoConfig.clearIdentityScope();
        beneficiaryDetailDaoConfig.clearIdentityScope();
        branchDetailDaoConfig.clearIdentityScope();
        cityDetailDaoConfig.clearIdentityScope();
        loginBannerDetailsDaoConfig.clearIdentityScope();
        neaPaymentModelDaoConfig.clearIdentityScope();
        noticeDetailDaoConfig.clearIdentityScope();
        savedPaymentModelDaoConfig.clearIdentityScope();
        serviceDetailDaoConfig.clearIdentityScope();
        shortCodeResponseDaoConfig.clearIdentityScope();
        smsTokenDetailsDaoConfig.clearIdentityScope();
        tokenResponseDaoConfig.clearIdentityScope();
        verifyResponseDaoConfig.clearIdentityScope();
    }

    public AccountDetailDao getAccountDetailDao() {
        return accountDetailDao;
    }

    public AirlinesNationalityDao getAirlinesNationalityDao() {
        return airlinesNationalityDao;
    }

    public AirlinesSectorDao getAirlinesSectorDao() {
        return airlinesSectorDao;
    }

    public BankingServiceDao getBankingServiceDao() {
        return bankingServiceDao;
    }

    public BeneficiaryDetailDao getBeneficiaryDetailDao() {
        return beneficiaryDetailDao;
    }

    public BranchDetailDao getBranchDetailDao() {
        return branchDetailDao;
    }

    public CityDetailDao getCityDetailDao() {
        return cityDetailDao;
    }

    public LoginBannerDetailsDao getLoginBannerDetailsDao() {
        return loginBannerDetailsDao;
    }

    public NeaPaymentModelDao getNeaPaymentModelDao() {
        return neaPaymentModelDao;
    }

    public NoticeDetailDao getNoticeDetailDao() {
        return noticeDetailDao;
    }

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

    public TokenResponseDao getTokenResponseDao() {
        return tokenResponseDao;
    }

    public VerifyResponseDao getVerifyResponseDao() {
        return verifyResponseDao;
    }
}
