package com.qihoo360.plugin.clear;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The clear SDK's authorization check refuses: Entry.getModule throws and configures nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LicenceTest {
    @Test
    public void getModuleRefusesAnyKey() {
        Application app = RuntimeEnvironment.application;
        unnamed.PackageQueries.impl = null;
        try {
            Entry.getModule(app, null, "any-key");
            fail("the authorization check passed");
        } catch (SecurityException expected) {
        }
        assertNull(unnamed.PackageQueries.impl);
    }
}
