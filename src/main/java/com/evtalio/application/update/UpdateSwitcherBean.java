/*
 * Switcher response: flags, upgrade details, and the config version passed to getInfoConfig2.
 */
package com.evtalio.application.update;

import java.io.Serializable;

public class UpdateSwitcherBean implements Serializable {
    public SwitcherBean switcher;
    public UpdateBean upgrade_info;
    public int config_version;
}
