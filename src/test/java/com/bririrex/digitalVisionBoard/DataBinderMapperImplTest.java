/*
 * Checks that the app's data-binding mapper collects exactly one dependency, the mapper from the
 * baseAdapters package; a second or a missing dependency fails.
 */
package com.bririrex.digitalVisionBoard;

import static org.junit.Assert.*;

import androidx.databinding.DataBinderMapper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    @Test
    public void collectDependenciesIsTheBaseAdaptersMapper() {
        List<DataBinderMapper> dependencies = new DataBinderMapperImpl().collectDependencies();
        assertEquals(1, dependencies.size());
        // The class is fully qualified because it shares its simple name with the class under
        // test.
        assertTrue(dependencies.get(0) instanceof androidx.databinding.library.baseAdapters.DataBinderMapperImpl);
    }
}
