/*
 * Event payload holding a reference to the affected ClothesBean, assigned by the constructor
 * without copying.
 */
package cn.evmerix.aishangyichu.eventbus;

import cn.evmerix.aishangyichu.bean.ClothesBean;

/**
 * DIY 模式下选中或取消选中一件衣服
 */
public class ClothesSelectEvent {
    public ClothesBean bean;

    public ClothesSelectEvent(ClothesBean bean) {
        this.bean = bean;
    }
}
