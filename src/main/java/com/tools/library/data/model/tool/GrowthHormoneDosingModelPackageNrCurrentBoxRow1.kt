package com.tools.library.data.model.tool

import h.e0.y
import h.j0.d.u
import kotlin.math.abs

import java.util.Comparator

internal class GrowthHormoneDosingModelPackageNrCurrentBoxRow1(private val currentDailyDose: u) :
  Comparator<y<DoubleArray>> {
  /**
   * Rows whose first entry lies nearer currentDailyDose.f sort first. Ties return 1, never 0.
   */
  override fun compare(o1: y<DoubleArray>, o2: y<DoubleArray>): Int {
    val matrixRowO1 = o1.a()
    val matrixRowO2 = o2.a()
    val matrixRowO1St = matrixRowO1[0] // TODO: replace [0] with const

    return if (abs(matrixRowO1St - currentDailyDose.f) < abs(matrixRowO2[0] - currentDailyDose.f)) {
      -1
    } else 1
  }
}
