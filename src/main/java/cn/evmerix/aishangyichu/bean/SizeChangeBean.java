/*
 * Records one size profile's height, weight, bust, waist and hip at a time.
 */
package cn.evmerix.aishangyichu.bean;

public class SizeChangeBean {

    public long localSizeId;

    public float height, weight, bust, waist, hip;

    public long time;

}
