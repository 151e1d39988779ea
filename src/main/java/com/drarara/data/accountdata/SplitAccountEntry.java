/*
 * An account entry that also records its index within a split and the split's count, both -1 until
 * set.
 */
package com.drarara.data.accountdata;

import com.drarara.exception.BaseRuntimeException;

public final class SplitAccountEntry extends AccountEntry
{

    private int splitIndex = -1;
    private int splitCount = -1;


    @Override
    public final int getSequence()
    {
       // Sequence is unusable on a split because both accessors throw; copy still reads the
       // inherited field directly.
       throw new BaseRuntimeException( "1607030246pm");
    }

    @Override
    public final void setSequence( int sequenceid )
    {
       throw new BaseRuntimeException( "1607030247pm");
    }


    public final int getSplitCount(  )
    {
       return splitCount;
    }

    public final int getSplitIndex(  )
    {
       return splitIndex;
    }


    public final void setSplitCount( int newvalue )
    {
       splitCount = newvalue;
    }

    public final void setSplitIndex( int newvalue )
    {
       splitIndex = newvalue;
    }

}
