package com.nornerix.microbanking.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;


/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig branchDetailDaoConfig;
    private final DaoConfig loginBannerDetailsDaoConfig;
    private final DaoConfig shortCodeResponseDaoConfig;
    private final DaoConfig smsTokenDetailsDaoConfig;
    private final DaoConfig tokenResponseDaoConfig;
    private final DaoConfig verifyResponseDaoConfig;

    private final BranchDetailDao branchDetailDao;
    private final LoginBannerDetailsDao loginBannerDetailsDao;
    private final ShortCodeResponseDao shortCodeResponseDao;
    private final SmsTokenDetailsDao smsTokenDetailsDao;
    private final TokenResponseDao tokenResponseDao;
    private final VerifyResponseDao verifyResponseDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        branchDetailDaoConfig = daoConfigMap.get(BranchDetailDao.class).clone();
        branchDetailDaoConfig.initIdentityScope(type);

        loginBannerDetailsDaoConfig = daoConfigMap.get(LoginBannerDetailsDao.class).clone();
        loginBannerDetailsDaoConfig.initIdentityScope(type);

        shortCodeResponseDaoConfig = daoConfigMap.get(ShortCodeResponseDao.class).clone();
        shortCodeResponseDaoConfig.initIdentityScope(type);

        smsTokenDetailsDaoConfig = daoConfigMap.get(SmsTokenDetailsDao.class).clone();
        smsTokenDetailsDaoConfig.initIdentityScope(type);

        tokenResponseDaoConfig = daoConfigMap.get(TokenResponseDao.class).clone();
        tokenResponseDaoConfig.initIdentityScope(type);

        verifyResponseDaoConfig = daoConfigMap.get(VerifyResponseDao.class).clone();
        verifyResponseDaoConfig.initIdentityScope(type);

        branchDetailDao = new BranchDetailDao(branchDetailDaoConfig, this);
        loginBannerDetailsDao = new LoginBannerDetailsDao(loginBannerDetailsDaoConfig, this);
        shortCodeResponseDao = new ShortCodeResponseDao(shortCodeResponseDaoConfig, this);
        smsTokenDetailsDao = new SmsTokenDetailsDao(smsTokenDetailsDaoConfig, this);
        tokenResponseDao = new TokenResponseDao(tokenResponseDaoConfig, this);
        verifyResponseDao = new VerifyResponseDao(verifyResponseDaoConfig, this);

        registerDao(BranchDetail.class, branchDetailDao);
        registerDao(LoginBannerDetails.class, loginBannerDetailsDao);
        registerDao(ShortCodeResponse.class, shortCodeResponseDao);
        registerDao(SmsTokenDetails.class, smsTokenDetailsDao);
        registerDao(TokenResponse.class, tokenResponseDao);
        registerDao(VerifyResponse.class, verifyResponseDao);
    }

    public void clear() {
        branchDetailDaoConfig.clearIdentityScope();
        loginBannerDetailsDaoConfig.clearIdentityScope();
        shortCodeResponseDaoConfig.clearIdentityScope();
        smsTokenDetailsDaoConfig.clearIdentityScope();
        tokenResponseDaoConfig.clearIdentityScope();
        verifyResponseDaoConfig.clearIdentityScope();
    }

    public BranchDetailDao getBranchDetailDao() {
        return branchDetailDao;
    }

    public LoginBannerDetailsDao getLoginBannerDetailsDao() {
        return loginBannerDetailsDao;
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
