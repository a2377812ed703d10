package com.rennovex.matchup.analysis;

import android.os.Parcel;
import android.os.Parcelable;

final class MemberInfoListCreator implements Parcelable.Creator
{
    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return readMemberInfoList(parcel);
    }

    @Override
    public Object[] newArray(int size)
    {
        return createMemberInfoListArray(size);
    }

    /**
     * The read order reasonCodes, score, userInfo must match the writer, since Parcel reads are
     * positional. The serialized object must be a MatchResponse.UserInfo, or the cast throws
     * ClassCastException.
     */
    public MatchResponse.MemberInfoList readMemberInfoList(Parcel parcel)
    {
        MatchResponse.MemberInfoList result = new MatchResponse.MemberInfoList();
        result.reasonCodes = parcel.createIntArray();
        result.score = parcel.readString();
        result.userInfo = (MatchResponse.UserInfo)parcel.readSerializable();
        return result;
    }

    /**
     * Only allocates the array. Every element is null.
     */
    public MatchResponse.MemberInfoList[] createMemberInfoListArray(int size)
    {
        return new MatchResponse.MemberInfoList[size];
    }

}
