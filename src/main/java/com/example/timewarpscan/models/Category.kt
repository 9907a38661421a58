package com.example.timewarpscan.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Category(
    val id: Int,
    val name: String,
    val thumbnail: String? = null
) : Parcelable
