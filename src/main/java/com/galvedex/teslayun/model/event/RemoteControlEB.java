/*
 * Carries one authenticated remote-control command from the authentication screen to the presenter
 * that asked for it. Every subscriber receives each posted event, so receivers filter with
 * checkEqualOperateClass.
 */
package com.galvedex.teslayun.model.event;

/**
 * EventBus event: the user passed the remote-control authentication (control code when isAuthCode,
 * else face) for controlCommand; the presenter of operateClass (the screen's GensetVO.classType)
 * then sends the command. commandType 1 is lock / unlock (authCode is the lock code), 0 otherwise.
 */
public class RemoteControlEB {

    private boolean isAuthCode;
    private String authCode;
    private String controlCommand;
    private Class operateClass;
    private int commandType;

    public RemoteControlEB(boolean isAuthCode, String authCode, String controlCommand, Class operateClass) {
        // Shorthand for commandType 0, which covers every command other than lock and unlock.
        this(isAuthCode, authCode, controlCommand, operateClass, 0);
    }

    public RemoteControlEB(boolean isAuthCode, String authCode, String controlCommand, Class operateClass, int commandType) {
        this.isAuthCode = isAuthCode;
        this.authCode = authCode;
        this.controlCommand = controlCommand;
        this.operateClass = operateClass;
        this.commandType = commandType;
    }

    /**
     * True when the event is meant for the given screen class.
     */
    public boolean checkEqualOperateClass(Class classType) {
        // A null operateClass matches no screen. The test is Class equality, so a subclass of the
        // screen does not match.
        return operateClass != null && operateClass.equals(classType);
    }

    public boolean isAuthCode() {
        return isAuthCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getControlCommand() {
        return controlCommand;
    }

    public int getCommandType() {
        return commandType;
    }
}
