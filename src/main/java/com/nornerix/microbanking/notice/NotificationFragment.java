/*
 * Shows the grouped notices in a vertical RecyclerView fed by a NotificationPresenter.
 * onCreateView builds the presenter and asks it for the list, and the presenter answers through
 * showNotificationList. The progress, error, token and success hooks of the view contract are left
 * empty, so this screen shows nothing for them.
 */
package com.nornerix.microbanking.notice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.notice.mvp.NotificationInterface;
import com.nornerix.microbanking.notice.mvp.NotificationPresenter;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;

import java.util.ArrayList;
import java.util.Map;

/** The bank's notices, from the server and from push messages, grouped by date. */
public class NotificationFragment extends Fragment implements NotificationInterface.View {

    private NotificationInterface.Presenter presenter;
    private RecyclerView rvNotice;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        rvNotice = view.findViewById(R.id.rvNotice);
        rvNotice.setLayoutManager(new LinearLayoutManager(getContext()));
        // The new presenter is not stored from this expression. The field is set only in
        // setPresenter, so the presenter's constructor must call it before the next line uses the
        // field.
        new NotificationPresenter(((MoboScanApplication) getContext().getApplicationContext()).getDaoSession(),
                new TmkSharedPreferences(getContext()), this);
        presenter.getNotificationList();
        return view;
    }

    @Override
    public void showNotificationList(Map<String, ArrayList<NoticeDetail>> noticeDetailMap) {
        // Installs a fresh adapter over the given map each time, replacing any earlier one, so the
        // whole list is redrawn.
        rvNotice.setAdapter(new TimeIndicatorAdapter(noticeDetailMap, getContext()));
    }

    @Override
    public void setPresenter(NotificationInterface.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void showProgress(String title, String message) {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showErrorMsg(String title, String message) {
    }

    @Override
    public void accessTokenFailed(boolean expired) {
    }

    @Override
    public void showSuccessSms(String message) {
    }

    @Override
    public void clearFields() {
    }
}
