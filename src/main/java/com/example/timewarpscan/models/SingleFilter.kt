package com.example.timewarpscan.models

import androidx.annotation.Keep
import com.google.android.gms.ads.nativead.NativeAd
import com.google.gson.annotations.SerializedName

/**
 * One entry of the filter list; rows with isNativeAd hold a native ad instead of a filter.
 */
@Keep
data class SingleFilter(
    val id: Int,
    @SerializedName("is_premium") val isPremium: Boolean,
    val name: String,
    val thumbnail: String?,
    val isNativeAd: Boolean = false,
    @Transient var nativeAd: NativeAd? = null
)
