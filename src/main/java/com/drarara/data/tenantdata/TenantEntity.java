package com.drarara.data.tenantdata;

import com.drarara.data.Record;

public abstract class TenantEntity extends Record
{

       /**
        * Kept apart from getId(). isBlank checks getId(), never this.
        */
       private int recordId = -1;

        public final int getRecordId ()
        {
            return recordId;
        }

        public final void setRecordId (int i)
        {
            recordId = i;
        }


        /** The tenant-id name the 001/002 tenant DAOs use for the record id. */
        public final int getTenantId ()
        {
            return getRecordId();
        }

        public final void setTenantId (int i)
        {
            setRecordId(i);
        }

}
