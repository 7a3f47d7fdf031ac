package tai.mengzhu.circle.entity;

/**
 * An event value of one of three kinds, told apart by a private string flag. Instances come only
 * from the static factories. Only refreshMain2Event sets hasPermissions; the other two kinds leave
 * it false.
 */
public class MessageEvent {
    private static final String flagRefreshUser = "refreshUser";
    private static final String flagRefreshMain2 = "refreshMain2";
    private static final String flagSoundRecordTurn = "soundRecordTurn";

    private final String flag;

    private boolean hasPermissions;

    private MessageEvent(String flag) {
        this.flag = flag;
    }

    public static MessageEvent refreshUserEvent() {
        return new MessageEvent(flagRefreshUser);
    }

    public static MessageEvent refreshMain2Event(boolean hasPermissions) {
        return new MessageEvent(flagRefreshMain2, hasPermissions);
    }

    public static MessageEvent soundRecordTurnEvent() {
        return new MessageEvent(flagSoundRecordTurn);
    }

    public boolean isHasPermissions() {
        return hasPermissions;
    }

    public boolean isRefreshUser() {
        // flag is never null, since every factory passes one of the constants.
        return flag.equals(flagRefreshUser);
    }

    public boolean isRefreshMain2() {
        return flag.equals(flagRefreshMain2);
    }

    public boolean isSoundRecordTurn() {
        return flag.equals(flagSoundRecordTurn);
    }

    private MessageEvent(String flag, boolean status) {
        this.flag = flag;
        this.hasPermissions = status;
    }
}
