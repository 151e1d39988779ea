/*
 * A tenant key made of six text parts, each starting as an empty string rather than null. isBlank
 * is true only when getId() is -1 and every part passes StringUtils.isBlank. It checks the parts
 * in field order and stops at the first one that is set.
 */
package com.drarara.data.tenantdata;

import com.drarara.utils.StringUtils;

public final class TenantKey extends TenantEntity {

    private String code = "";
    private String region = "";
    private String zone = "";
    private String unit = "";
    private String block = "";
    private String label = "";

    @Override
    public final boolean isBlank() {

         // Tests getId() from Record, so a recordId or tenantId set through TenantEntity does not
         // make the key non-blank.
         if (getId() != -1) {
         return false;
         }

         if (!StringUtils.isBlank (code)) {
            return false;
        }

        if (!StringUtils.isBlank (region)) {
            return false;
        }

        if (!StringUtils.isBlank (zone)) {
            return false;
        }

        if (!StringUtils.isBlank (unit)) {
            return false;
        }

        if (!StringUtils.isBlank (block)) {
            return false;
        }

        if (!StringUtils.isBlank (label)) {
            return false;
        }

        return true;
    }

    public final void setLabel(String label)
    {
        this.label = label;
    }

    public final String getLabel()
    {
        return this.label;
    }


    @Override
    public final String toString()
    {
       // Prints only getId(), so none of the six parts ever appear. Two keys with different codes,
       // units or labels but the same id give the same text.
       return Integer.toString(getId());

    }



    public final void setCode(String code) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }

    public final void setRegion(String region) {
        this.region = region;
    }

    public final String getRegion() {
        return region;
    }

    public final void setZone(String zone) {
        this.zone = zone;
    }

    public final String getZone() {
        return zone;
    }

    public final void setUnit(String unit) {
        this.unit = unit;
    }

    public final String getUnit() {
        return unit;
    }

    public final void setBlock(String block) {
        this.block = block;
    }

    public final String getBlock() {
        return block;
    }


}
