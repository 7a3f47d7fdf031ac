package tai.mengzhu.circle.entity;

/** Posted on EventBus when a new media file has been saved, so lists can refresh. */
public class UpdateDataEvent {
}
