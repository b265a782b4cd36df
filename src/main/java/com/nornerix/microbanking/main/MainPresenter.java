/*
 * Drives the home screen. getUserDetails fetches the profile with the first stored token, and only
 * its success starts getHome, which enqueues seven separate requests. Each answer is cached in its
 * greenDAO table, and most are also passed to the view. An account flagged primary triggers one
 * more request, for its balance. Every request uses the Result callback, which sends a successful
 * body to onSuccess and turns any failure into a token-expiry signal or an error message on the
 * view. Enqueued calls are asynchronous, so their callbacks may come back in any order.
 */
package com.nornerix.microbanking.main;

import com.google.gson.Gson;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.AccountResponse;
import com.nornerix.microbanking.model.BalanceResponse;
import com.nornerix.microbanking.model.BannerDetail;
import com.nornerix.microbanking.model.BankBranchesResponse;
import com.nornerix.microbanking.model.BeneficiariesResponse;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.FooterBannerDetail;
import com.nornerix.microbanking.model.LoginBannerResponse;
import com.nornerix.microbanking.model.NoticeResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.model.ServiceDetailDao;
import com.nornerix.microbanking.model.ServiceResponse;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.model.ProfileResponse;
import com.nornerix.microbanking.utilities.Constant;
import com.nornerix.microbanking.utilities.Utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/** Loads the customer's home and keeps what other screens read: accounts, beneficiaries, branches, notices, services. */
public class MainPresenter implements MainContract.Presenter {

    private final MainContract.View view;
    private final DaoSession daoSession;
    private final TmkSharedPreferences preferences;
    /**
     * Kept so that Result can parse error bodies with the same Retrofit instance that made the
     * call.
     */
    private final Retrofit retrofit;
    private final NetworkService networkService;

    public MainPresenter(MainContract.View view, DaoSession daoSession, TmkSharedPreferences preferences) {
        this.view = view;
        this.daoSession = daoSession;
        this.preferences = preferences;
        // The view gets its presenter inside the constructor, before any request exists.
        this.view.setPresenter(this);
        retrofit = NetworkUtil.getInstance().getRetrofit();
        networkService = retrofit.create(NetworkService.class);
    }

    @Override
    public void getUserDetails() {
        // Reads the first stored token row. get(0) throws when the token table is empty, so this
        // may only run after a token has been saved.
        final String token = Utility.getToken(daoSession.getTokenResponseDao().loadAll().get(0));
        networkService.getProfile(token).enqueue(new Result<ProfileResponse>() {
            @Override
            void onSuccess(ProfileResponse body) {
                // The bank name is written to preferences before the view callbacks run, so a
                // callback that reads it sees this profile's bank.
                preferences.setBankName(body.getDetails().getBankName());
                view.onAccountDetailsFetchSuccess(body.getDetails());
                view.setUpUserDetails(body.getDetails().getName(), body.getDetails().getLastLogin());
                // The home requests start only after the profile succeeds. A failed profile
                // request leaves all cached home data untouched.
                getHome(token);
            }
        });
    }

    /**
     * Enqueues every home request at once with the same token. Each callback writes only its own
     * table, so one answer does not depend on another.
     */
    private void getHome(final String token) {
        networkService.getAccounts(token, Constant.CLIENT_ID).enqueue(new Result<AccountResponse>() {
            @Override
            void onSuccess(AccountResponse body) {
                // The table is cleared before inserting so that accounts the server no longer
                // returns are dropped. insertOrReplace alone would only overwrite rows with
                // matching ids.
                daoSession.getAccountDetailDao().deleteAll();
                daoSession.getAccountDetailDao().insertOrReplaceInTx(body.getDetails());
                view.onAccountsFetched(body.getDetails());
                // Every account flagged primary is passed to the view and gets its own balance
                // request. When no account is flagged, no balance is fetched at all.
                for (AccountDetail account : body.getDetails()) {
                    // Boolean.TRUE.equals treats a null flag as not primary without unboxing it.
                    if (Boolean.TRUE.equals(account.getPrimary())) {
                        view.setAccount(account);
                        view.setUpUserAccount(account.getAccountNumber());
                        getBalance(token, account);
                    }
                }
            }
        });
        networkService.getBeneficiaries(token, Constant.CLIENT_ID).enqueue(new Result<BeneficiariesResponse>() {
            @Override
            void onSuccess(BeneficiariesResponse body) {
                daoSession.getBeneficiaryDetailDao().deleteAll();
                daoSession.getBeneficiaryDetailDao().insertOrReplaceInTx(body.getDetails());
                view.onBeneficiariesFetched(body.getDetails());
            }
        });
        // Branches are requested without the token. They are only cached; the view is not told.
        networkService.getBankBranches(Constant.CLIENT_ID).enqueue(new Result<BankBranchesResponse>() {
            @Override
            void onSuccess(BankBranchesResponse body) {
                daoSession.getBranchDetailDao().deleteAll();
                daoSession.getBranchDetailDao().insertOrReplaceInTx(body.getDetails());
            }
        });
        networkService.getNotices(token, Constant.CLIENT_ID).enqueue(new Result<NoticeResponse>() {
            @Override
            void onSuccess(NoticeResponse body) {
                // Notices are added or overwritten by id with no clearing first, so notices
                // missing from this answer stay in the table.
                daoSession.getNoticeDetailDao().insertOrReplaceInTx(body.getDetails());
                view.onNoticeRetrieved();
            }
        });
        networkService.getServices(token, Constant.CLIENT_ID).enqueue(new Result<ServiceResponse>() {
            @Override
            void onSuccess(ServiceResponse body) {
                // Favourites exist only locally. Before the table is cleared, each incoming
                // service copies the flag from the stored row with the same id, or false if that
                // id is new. Example: stored id 7 is a favourite and ids 7 and 9 arrive, so 7
                // stays a favourite and 9 is not.
                ServiceDetailDao dao = daoSession.getServiceDetailDao();
                for (ServiceDetail service : body.getDetails()) {
                    ServiceDetail stored = dao.load(service.getId());
                    service.setFavourite(stored != null && stored.isFavourite());
                }
                // This must come after the loop above; clearing first would lose every saved
                // favourite.
                dao.deleteAll();
                dao.insertOrReplaceInTx(body.getDetails());
                // The banking services list is kept as one JSON string in preferences, not in a
                // table.
                preferences.setBankingServices(new Gson().toJson(body.getBankingServices()));
                view.onServicesFetched(body.getDetails());
            }
        });
        // Header images arrive as plain strings. Each one is wrapped with an id equal to its
        // position in the list, so three images get ids 0, 1 and 2.
        networkService.getLoginBannerImage(Constant.CLIENT_ID, "HomeScreenImage").enqueue(new Result<LoginBannerResponse>() {
            @Override
            void onSuccess(LoginBannerResponse body) {
                List<BannerDetail> banners = new ArrayList<>();
                for (String image : body.getDetails()) {
                    BannerDetail banner = new BannerDetail();
                    banner.setId(banners.size());
                    banner.setImage(image);
                    banners.add(banner);
                }
                daoSession.getBannerDetailDao().deleteAll();
                daoSession.getBannerDetailDao().insertOrReplaceInTx(banners);
                view.onBannersFetched(banners);
            }
        });
        // This is the same conversion as the header banners, but it uses the footer image key, its
        // own entity type and its own table.
        networkService.getLoginBannerImage(Constant.CLIENT_ID, "HomeFooterImage").enqueue(new Result<LoginBannerResponse>() {
            @Override
            void onSuccess(LoginBannerResponse body) {
                List<FooterBannerDetail> banners = new ArrayList<>();
                for (String image : body.getDetails()) {
                    FooterBannerDetail banner = new FooterBannerDetail();
                    banner.setId(banners.size());
                    banner.setImage(image);
                    banners.add(banner);
                }
                daoSession.getFooterBannerDetailDao().deleteAll();
                daoSession.getFooterBannerDetailDao().insertOrReplaceInTx(banners);
                view.onFooterBannersFetched(banners);
            }
        });
    }

    private void getBalance(String token, AccountDetail account) {
        // Requests the balance of this one account only. The third argument is a fixed literal
        // passed on to the service.
        networkService.getBalance(token, account.getAccountNumber(), "balance").enqueue(new Result<BalanceResponse>() {
            @Override
            void onSuccess(BalanceResponse body) {
                view.onBalanceFetched(body);
            }
        });
    }

    @Override
    public void initToolbar() {
        view.initToolbar();
    }

    @Override
    public void initViews() {
        view.initViews();
    }

    @Override
    public void onDestroy() {
    }

    /** A server answer: the body on success; the session or the server's error otherwise. */
    private abstract class Result<T> implements Callback<T> {

        /**
         * Receives the parsed body of a 2xx response.
         */
        abstract void onSuccess(T body);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // isSuccessful means a 2xx status. The return keeps the error branches below from
            // running as well.
            if (response.isSuccessful()) {
                onSuccess(response.body());
                return;
            }
            // For a non-2xx answer, Utility parses the error body into a known error type. An
            // OauthError means the session is no longer valid, so it goes to accessTokenFailed
            // instead of producing a message.
            Object error = Utility.getErrorObjectFromResponse(response, retrofit);
            if (error instanceof OauthError) {
                view.accessTokenFailed(true);
            } else if (error instanceof ErrorResponse) {
                view.showErrorMsg("Error", ((ErrorResponse) error).getMessage());
            } else {
                // Any other result is shown in its string form, which is the text "null" when
                // nothing could be parsed.
                view.showErrorMsg("Error", String.valueOf(error));
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // Runs when no HTTP answer was processed at all, for example on a network failure, and
            // shows the throwable's message.
            view.showErrorMsg("Error", t.getMessage());
        }
    }
}
