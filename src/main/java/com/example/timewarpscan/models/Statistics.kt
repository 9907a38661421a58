package com.example.timewarpscan.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Statistics(
    val comments: Int,
    val downloads: Int,
    val likes: Int,
    val views: Int
) : Parcelable
