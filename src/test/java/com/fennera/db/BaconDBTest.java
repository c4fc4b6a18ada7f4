/*
 * Checks BaconDB's installed-icon records in Robolectric's app database. An unknown icon is not
 * found; after an insert, the icon is found by its URL alone or by its title alone, but not by an
 * unrelated URL.
 */
package com.fennera.db;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaconDBTest {

    @Test
    public void installedIconIsFoundByUrlOrTitleAndKeptWithinTheDayLimit() {
        BaconDB db = new BaconDB(RuntimeEnvironment.getApplication());
        assertFalse(db.isInstallIconInfo("Shop", "https://shop.example/a"));

        db.insertInstallIcon("Shop", "https://shop.example/a");
        // Called with 1 right after the insert. The row is still found afterwards, so an entry
        // this new survives the pruning.
        db.removeFirstIconInfo(1);

        // An empty title or empty URL means only the other field has to match.
        assertTrue(db.isInstallIconInfo("", "https://shop.example/a"));
        assertTrue(db.isInstallIconInfo("Shop", ""));
        assertFalse(db.isInstallIconInfo("", "https://other.example/"));
    }
}
