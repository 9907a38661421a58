package com.example.timewarpscan.models

import androidx.annotation.Keep
import v6.JsonField

@Keep
data class AppFilters(
    @JsonField("data")
    val filterList: List<SingleFilter>,
    @JsonField("message")
    val message: String?,
    @JsonField("status")
    val status: String?
)
