/*
 * Wraps every screen layout in the shared header layout. The header view fields are bound only
 * inside setContentView, so every show method needs setContentView to have run first. Each show
 * method makes its control visible and sets its text or icon and its click listener.
 */
package cn.evmerix.aishangyichu.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evmerix.aishangyichu.R;

/**
 * Base for screens with the shared header bar. setContentView puts the screen's own layout into
 * the content area of base_head_layout.
 */
public class BaseHeadActivity extends BaseActivity {

    private FrameLayout contentArea;
    private ImageButton leftImageButton;
    private TextView titleText;
    private ImageView titleImage;
    private Button rightButton;

    @Override
    public void setContentView(int layoutResID) {
        // The header layout must be set and its views bound before the inflate below, which
        // attaches the screen's layout to contentArea.
        super.setContentView(R.layout.base_head_layout);
        initViews();
        // attachToRoot true adds the inflated views straight to the frame, so the returned view is
        // not needed.
        getLayoutInflater().inflate(layoutResID, contentArea, true);
    }

    /**
     * Text title and image title are exclusive, so the image title is hidden whenever text is
     * shown.
     */
    public void showTitle(String title) {
        titleText.setVisibility(View.VISIBLE);
        titleImage.setVisibility(View.GONE);
        titleText.setText(title);
    }

    /**
     * 显示返回按钮
     */
    public void showBackButton(View.OnClickListener listener) {
        leftImageButton.setVisibility(View.VISIBLE);
        // The back-arrow icon is set on every call, replacing any image the left button showed
        // before.
        leftImageButton.setImageResource(R.drawable.ic_arrow_left);
        leftImageButton.setOnClickListener(listener);
    }

    /**
     * 显示右边文本按钮
     */
    public void showRightButton(String text, View.OnClickListener listener) {
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(text);
        rightButton.setOnClickListener(listener);
    }

    private void initViews() {
        contentArea = (FrameLayout) findViewById(R.id.contentArea);
        leftImageButton = (ImageButton) findViewById(R.id.leftImageButton);
        titleText = (TextView) findViewById(R.id.title);
        titleImage = (ImageView) findViewById(R.id.imageTitle);
        rightButton = (Button) findViewById(R.id.rightButton);
    }
}
