/*
 * Bean describing one camera. Every field travels to or from the server except playing, which the
 * transient modifier keeps out of Java serialization, so a copy read back from an extra always has
 * playing false.
 */
package com.galvedex.teslayun.model.server.vo;

import java.io.Serializable;

/**
 * A camera of a unit (EZVIZ): deviceSerial and validateCode build its ezopen:// live url.
 * playing is local (transient: neither sent nor kept in an extra). Serializable extra under
 * VideoVO.class.getName().
 */
public class VideoVO implements Serializable {

    /**
     * This id is a String while unitId is a Long, so the two ids cannot be compared directly.
     */
    private String id;
    /**
     * The unit the camera belongs to; sent when a camera is added.
     */
    private Long unitId;
    private String name;
    private String deviceSerial;
    /**
     * Read together with deviceSerial; both must be set before a live address can be built from
     * them.
     */
    private String validateCode;
    private transient boolean playing;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
