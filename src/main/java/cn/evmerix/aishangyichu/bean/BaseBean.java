/*
 * Empty supertype extended by the article list, category, clothes and size beans.
 */
package cn.evmerix.aishangyichu.bean;

public class BaseBean {
}
