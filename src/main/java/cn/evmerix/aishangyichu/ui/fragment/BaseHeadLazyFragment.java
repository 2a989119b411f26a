/*
 * Adds pager-driven lazy loading to BaseHeadFragment by tracking visibility from
 * setUserVisibleHint and calling lazyLoad each time the page becomes visible.
 */
package cn.evmerix.aishangyichu.ui.fragment;

/**
 * Head fragment whose content loads only when its page becomes visible in a pager.
 * Subclasses set isPrepared once their views exist and set isHasLoad once loaded.
 */
public abstract class BaseHeadLazyFragment extends BaseHeadFragment {

    protected boolean isPrepared;// 视图已初始化
    protected boolean isVisible;// 当前可见
    protected boolean isHasLoad;// 已加载

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // This runs on every switch to visible, even before the views exist, so lazyLoad must
            // check isPrepared and isHasLoad itself to avoid early or repeated loads.
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
