// Stand-in for the fennera ad SDK's manager half (an outside ad SDK no registry serves): one mediation adapter. The SDK's own
// adapters (appbacon, mbadapter, mbmixadapter, fennera) are rendered by the dialogs themselves; an
// outside ad network's SDK cannot be had here, so its adapter never has an ad to show.
package com.fennera.manager;

public class AdapterObject {
    private final String name;
    private final String unitId;

    public AdapterObject(String name, String unitId) {
        this.name = name;
        this.unitId = unitId;
    }

    public String getName() {
        return name;
    }

    public String getUnitId() {
        return unitId;
    }

    public boolean isAdLoad() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
