/*
 * Shows login banner images in a RecyclerView, one Fresco SimpleDraweeView per row. Each image URI
 * is NetworkUtil.BASE_URL with the stored path appended. Clicks report the row position to a
 * listener, and updateLoginBanner replaces the contents in place.
 */
package com.nornerix.microbanking.loginDetails.loginFragment;

import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.LoginBannerDetails;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.utilities.Constant;

import java.util.ArrayList;
import java.util.List;

public class LoginSliderImageAdapter extends RecyclerView.Adapter<LoginSliderImageAdapter.ImageViewHolder> {

    /**
     * The constructor's list is held by reference, and updateLoginBanner clears and refills that
     * same object. It must therefore be mutable, and the caller sees those changes.
     */
    private List<LoginBannerDetails> loginBannerDetails = new ArrayList<>();
    private final LoginSliderImageAdapter.onLoginBannerClickListner listener;

    public LoginSliderImageAdapter(List<LoginBannerDetails> loginBannerDetails, LoginSliderImageAdapter.onLoginBannerClickListner listener) {
        this.loginBannerDetails = loginBannerDetails;
        this.listener = listener;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_banner, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        // No separator is added, so a path "img/a.png" must fit the end of BASE_URL exactly to
        // form a valid URL.
        LoginBannerDetails loginBannerDetail = loginBannerDetails.get(position);
        Log.e("asdfsaf",NetworkUtil.BASE_URL+loginBannerDetail.getImage());
        Uri imageUri;
        if(Constant.IS_GOODWILL){
            Log.e("asdfsaf",NetworkUtil.BASE_URL+loginBannerDetail.getImage());
            imageUri = Uri.parse(NetworkUtil.BASE_URL + loginBannerDetail.getImage());
        }
        else {
            imageUri = Uri.parse(NetworkUtil.BASE_URL + loginBannerDetail.getImage());
        }
        holder.simpleDraweeView.setImageURI(imageUri);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, so it is correct only until the list
                // changes without a rebind.
                listener.onLoginBannerClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return loginBannerDetails.size();
    }

    /**
     * Passing null leaves the banner empty. The whole list is redrawn, not just the changed items.
     */
    public void updateLoginBanner(final List<LoginBannerDetails> loginBannerDetails) {
        Log.e("asfsafas",new Gson().toJson(loginBannerDetails));
        this.loginBannerDetails.clear();
        if(loginBannerDetails!=null) {
            this.loginBannerDetails.addAll(loginBannerDetails);
        }
        notifyDataSetChanged();
    }

    public interface onLoginBannerClickListner {
        void onLoginBannerClicked(int position);
    }

    /**
     * Created once per inflated row_banner layout and reused by RecyclerView, so binding must set
     * every field again.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView simpleDraweeView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            simpleDraweeView = itemView.findViewById(R.id.simpleDraweeView);
        }
    }
}
