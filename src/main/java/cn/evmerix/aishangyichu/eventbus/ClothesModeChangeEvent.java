/*
 * Event payload holding one public boolean, set once by the constructor.
 */
package cn.evmerix.aishangyichu.eventbus;

/**
 * 衣橱模式改变：true 为 DIY 选择模式
 */
public class ClothesModeChangeEvent {
    public boolean mode;

    public ClothesModeChangeEvent(boolean mode) {
        this.mode = mode;
    }
}
