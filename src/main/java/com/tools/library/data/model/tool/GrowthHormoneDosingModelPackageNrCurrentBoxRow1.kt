package com.tools.library.data.model.tool

import kotlin.collections.IndexedValue
import kotlin.jvm.internal.Ref.DoubleRef
import kotlin.math.abs

import java.util.Comparator

internal class GrowthHormoneDosingModelPackageNrCurrentBoxRow1(private val currentDailyDose: DoubleRef) :
  Comparator<IndexedValue<DoubleArray>> {
  /**
   * Rows whose first entry lies nearer currentDailyDose.element sort first. Ties return 0.
   */
  override fun compare(o1: IndexedValue<DoubleArray>, o2: IndexedValue<DoubleArray>): Int {
    val matrixRowO1 = o1.value
    val matrixRowO2 = o2.value
    val matrixRowO1St = matrixRowO1[0] // TODO: replace [0] with const

    return abs(matrixRowO1St - currentDailyDose.element).compareTo(abs(matrixRowO2[0] - currentDailyDose.element))
  }
}
