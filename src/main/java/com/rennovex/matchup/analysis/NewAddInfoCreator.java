package com.rennovex.matchup.analysis;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fields are read from the Parcel in the order userId, realName, company, jobTitle, avatar. Parcel reads are
 * positional, so the writer must use exactly this order.
 */
final class NewAddInfoCreator implements Parcelable.Creator
{
    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return readNewAddInfo(parcel);
    }

    @Override
    public Object[] newArray(int size)
    {
        return createNewAddInfoArray(size);
    }

    public GroupMapResponse.GroupUser.NewAddInfo readNewAddInfo(Parcel parcel)
    {
        GroupMapResponse.GroupUser.NewAddInfo result = new GroupMapResponse.GroupUser.NewAddInfo();
        result.userId = parcel.readString();
        result.realName = parcel.readString();
        result.company = parcel.readString();
        result.jobTitle = parcel.readString();
        result.avatar = parcel.readString();
        return result;
    }

    /**
     * Only allocates the array. Every element is null.
     */
    public GroupMapResponse.GroupUser.NewAddInfo[] createNewAddInfoArray(int size)
    {
        return new GroupMapResponse.GroupUser.NewAddInfo[size];
    }

}
