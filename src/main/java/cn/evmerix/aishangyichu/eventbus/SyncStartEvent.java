package cn.evmerix.aishangyichu.eventbus;

/**
 * 云同步开始
 */
public class SyncStartEvent {
}
