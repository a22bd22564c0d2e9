package com.mitarel.crbtaapp

import org.junit.After
import org.junit.BeforeClass
import stubs.CrbtRoutes
import stubs.StubServer

/** Tests that reach the stand-in server; paid subscriptions are off again after each test. */
abstract class CrbtServerTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StubServer.ensureStarted()
    }

    @After
    fun unpaid() {
        CrbtRoutes.PAID = false
    }
}
