package com.rennovex.matchup.analysis;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fields are read from the Parcel in the order id, name, avatar, content, date. Parcel reads are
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
        result.id = parcel.readString();
        result.name = parcel.readString();
        result.avatar = parcel.readString();
        result.content = parcel.readString();
        result.date = parcel.readString();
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
