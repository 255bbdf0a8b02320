/*
 * Day validator for the Material date picker that accepts only days strictly inside an optional
 * range of epoch milliseconds. Either bound may be null, which leaves that side open. The picker
 * parcels its constraints, so the bounds are written to and read from a Parcel in a fixed order,
 * and equals and hashCode both compare the two bounds.
 */
package com.tools.library.viewModel.question

import android.os.Parcel
import android.os.Parcelable

import com.google.android.material.datepicker.CalendarConstraints

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.Arrays

class DateValidatorRange(minDate: Long?, maxDate: Long?) :
    CalendarConstraints.DateValidator {
    // The minimum and maximum dates that define the range.
    private val minDate: Long?
    private val maxDate: Long?

    init {
        this.minDate = minDate
        this.maxDate = maxDate
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is DateValidatorRange) {
            return false
        }
        return minDate == o.minDate && maxDate == o.maxDate
    }

    override fun hashCode(): Int {
        // Hashes the boxed bounds, so equal validators get equal hashes even when a bound is null.
        return Arrays.hashCode(arrayOf(minDate, maxDate))
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue tags each value, so a null bound survives the round trip; the write order
        // must match the read order in createFromParcel.
        dest.writeValue(minDate)
        dest.writeValue(maxDate)
    }

    override fun isValid(date: Long): Boolean {
        val targetDate = LocalDateTime.ofInstant(
            Instant.ofEpochMilli(date),
            ZoneId.ofOffset("UTC", ZoneOffset.UTC)
        )
        val startDate: LocalDateTime? =
            if (minDate != null) {
                LocalDateTime.ofInstant(
                    Instant.ofEpochMilli(minDate), ZoneId.ofOffset(
                        "UTC",
                        ZoneOffset.UTC
                    )
                )
            } else {
                null
            }
        val endDate: LocalDateTime? =
            if (maxDate != null) {
                LocalDateTime.ofInstant(
                    Instant.ofEpochMilli(maxDate), ZoneId.ofOffset(
                        "UTC",
                        ZoneOffset.UTC
                    )
                )
            } else {
                null
            }
        // Both bounds are exclusive: with minDate 1000, a day starting at 1000 is rejected and a
        // day starting at 86400000 is accepted, and a day equal to maxDate is rejected too.
        return if (startDate != null && endDate != null) {
            targetDate.isAfter(startDate) && targetDate.isBefore(endDate)
        } else if (startDate != null) {
            targetDate.isAfter(startDate)
        } else { endDate == null || targetDate.isBefore(endDate) }
    }

    companion object {
        fun setMinMaxDates(minDate: Long?, maxDate: Long?): DateValidatorRange {
            return DateValidatorRange(minDate, maxDate)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DateValidatorRange> =
            object : Parcelable.Creator<DateValidatorRange> {
                override fun createFromParcel(source: Parcel): DateValidatorRange {
                    // Read back the values exactly as writeToParcel wrote them (nullable, tagged)
                    return DateValidatorRange(
                        source.readValue(Long::class.java.classLoader) as Long?,
                        source.readValue(Long::class.java.classLoader) as Long?
                    )
                }

                override fun newArray(size: Int): Array<DateValidatorRange?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
