package com.welvotor.medialibrary

/**
 * Raw column name, matching the value of MediaStore's DATE_TAKEN constant.
 */
private const val DATE_TAKEN_COLUMN = "datetaken"
