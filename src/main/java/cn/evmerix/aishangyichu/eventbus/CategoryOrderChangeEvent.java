package cn.evmerix.aishangyichu.eventbus;

/**
 * 分类顺序改变
 */
public class CategoryOrderChangeEvent {
}
