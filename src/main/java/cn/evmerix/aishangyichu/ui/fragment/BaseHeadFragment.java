/*
 * A base fragment that inflates one shared layout. The layout holds a header bar (back button,
 * title text or title image, right text button and right image button), a loading overlay and a
 * content frame. A subclass calls super.onCreateView first, then hands its own inflated view to
 * setContentView and returns what that gives back. The title and button helpers only reveal
 * widgets that start hidden and attach listeners. showLoading and hideLoading switch between the
 * overlay and the content frame. Every helper reads fields that initViews fills, so none of them
 * works before onCreateView has run.
 */
package cn.evmerix.aishangyichu.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evmerix.aishangyichu.R;
import cn.evmerix.aishangyichu.helper.AnimationHelper;

public class BaseHeadFragment extends BaseFragment {

    private FrameLayout loadingArea, contentArea;
    private ProgressBar progressBar;

    /**
     * Root of the inflated base layout. It stays null until onCreateView runs, and every view
     * lookup in this class searches under it.
     */
    public View mBaseView;//填充baseView

    private RelativeLayout headArea;
    private ImageButton leftImageButton;
    private TextView titleText;
    private ImageButton rightImageButton;
    private Button rightButton;
    private ImageView titleImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBaseView = inflater.inflate(R.layout.base_head_layout, container, false);
        // Must run after the inflate above, because each lookup goes through mBaseView.
        initViews();
        return mBaseView;
    }


    /**
     * Adds the caller's view inside the content frame and returns the outer base root, not the
     * view passed in. Subclasses keep and return that root. Calling it twice stacks both views in
     * the same FrameLayout.
     */
    public View setContentView(View view) {

        contentArea.addView(view);
        return mBaseView;
    }

    /**
     * 获取头部
     */
    public TextView getmTitle() {
        return this.titleText;
    }

    /**
     * The text title and the title image are exclusive: showing the text always hides the image.
     */
    public void showTitle(String title) {

        titleText.setVisibility(View.VISIBLE);
        titleImage.setVisibility(View.GONE);

        titleText.setText(title);
    }

    /**
     * Same as the String version, but resolves a string resource id first. An id that is not a
     * string resource throws Resources.NotFoundException.
     */
    public void showTitle(int title) {


        titleText.setVisibility(View.VISIBLE);
        titleImage.setVisibility(View.GONE);

        titleText.setText(getResources().getString(title));
    }


    /**
     * 显示返回按钮
     */
    public void showBackButton(View.OnClickListener listener) {

        leftImageButton.setVisibility(View.VISIBLE);
        leftImageButton.setImageResource(R.drawable.ic_arrow_left);
        leftImageButton.setOnClickListener(listener);

    }

    public ImageButton getRightImageButton() {

        return this.rightImageButton;
    }

    public Button getRightButton() {

        return this.rightButton;
    }

    /**
     * 显示右边文本按钮
     */
    public void showRightButton(String text, View.OnClickListener listener) {

        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(text);

        rightButton.setOnClickListener(listener);

    }

    /**
     * @param res      图标
     */
    public void showRightImageButton(int res, View.OnClickListener listener) {

        rightImageButton.setVisibility(View.VISIBLE);
        rightImageButton.setImageResource(res);

        rightImageButton.setOnClickListener(listener);

    }

    /**
     * 隐藏头部
     */
    public void hideHeadArea() {
        // GONE rather than INVISIBLE, so the header takes no space. Nothing in this class shows it
        // again.
        headArea.setVisibility(View.GONE);
    }

    /**
     * 显示加载
     */
    public void showLoading() {
        // Only reveals the overlay; the content frame keeps its current state.
        loadingArea.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏加载
     */
    public void hideLoading() {
        // Hands the overlay and the content frame to AnimationHelper.crossfade, using the
        // platform's short animation duration in milliseconds.
        AnimationHelper.crossfade(loadingArea, contentArea, getResources().getInteger(android.R.integer.config_shortAnimTime));
    }

    private View findBaseView(int id) {
        return mBaseView.findViewById(id);
    }

    /**
     * Each cast must match the widget type in base_head_layout, otherwise a ClassCastException is
     * thrown when the fragment is created.
     */
    private void initViews() {

        contentArea = (FrameLayout) findBaseView(R.id.contentArea);
        loadingArea = (FrameLayout) findBaseView(R.id.loadingArea);

        progressBar = (ProgressBar) findBaseView(R.id.progressBar);

        headArea = (RelativeLayout) findBaseView(R.id.headArae);

        leftImageButton = (ImageButton) findBaseView(R.id.leftImageButton);

        titleText = (TextView) findBaseView(R.id.title);
        rightImageButton = (ImageButton) findBaseView(R.id.rightImageButton);
        rightButton = (Button) findBaseView(R.id.rightButton);

        titleImage = (ImageView) findBaseView(R.id.imageTitle);

    }
}
