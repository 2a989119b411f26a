/*
 * Event payload holding the season filter string exactly as passed; the constructor does not check
 * its form.
 */
package cn.evmerix.aishangyichu.eventbus;

/**
 * 季节筛选改变；selection 为空或以 "and" 开头
 */
public class SeasonChangeEvent {
    public String selection;

    public SeasonChangeEvent(String selection) {
        this.selection = selection;
    }
}
