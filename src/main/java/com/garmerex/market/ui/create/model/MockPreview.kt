package com.garmerex.market.ui.create.model

class MockPreview: Previewable {
    override fun getPreview(): String {
        return "mock://"
    }

    /**
     * Main status is ignored here, so isMain keeps its default of false.
     */
    override fun setMain(status: Boolean) {

    }

    override fun isMock(): Boolean {
        return true
    }

    override fun isLocal(): Boolean {
        return true
    }
}
