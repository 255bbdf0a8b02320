/*
 * Every construction attempt fails, because the init block throws UnsupportedOperationException
 * before any instance can be used.
 */
package com.tools.library.data.model.tool

import com.tools.library.data.model.item.Sections

class FRAXModel(toolId: String, sections: Sections) : AbstractFRAXModel(toolId, sections) {
  init {
    throw UnsupportedOperationException("Tools is not supported in RH app")
  }

  override fun getCountry(): Country {
    TODO("Not yet implemented")
  }
}
