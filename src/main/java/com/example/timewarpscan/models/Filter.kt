package com.example.timewarpscan.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Filter(
    val created_at: String,
    val id: Int,
    val is_active: Boolean,
    val name: String = "Waterfall",
    val thumbnail: String?,
    val update_at: String
) : Parcelable
