/*
 * Checks the media library's saveToLibraryWithCreationTimeAsync against Robolectric's shadow
 * content resolver, which records every insert, update and delete. Each test writes a source file
 * into the cache, calls the function through the host and then inspects the recorded statements.
 * On Q and later the entry is inserted as pending under a relative path and released by a single
 * update. Before Q the entry carries a file path and the bytes land in that file. A failure
 * surfaces as a CodedException inside the future's ExecutionException.
 */
package com.welvotor.goenhance

import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.MediaStore.MediaColumns
import expo.modules.kotlin.exception.CodedException
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.BaseCursor
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MediaLibraryTest {
  private val app = RuntimeEnvironment.getApplication() as MainApplication
  /**
   * The tests read insertStatements, updateStatements and deletedUris from this shadow after each
   * save.
   */
  private val resolver = shadowOf(app.contentResolver)

  private fun source(name: String, bytes: ByteArray = byteArrayOf(1, 2, 3)) =
    File(app.cacheDir, name).apply { writeBytes(bytes) }

  /**
   * The default time carries a fraction: the tests expect 1_700_000_012_345.7 to become
   * 1_700_000_012_345 ms for DATE_TAKEN and 1_700_000_012 seconds for DATE_ADDED and
   * DATE_MODIFIED.
   */
  private fun save(file: File, albumName: String, creationTimeMs: Double = 1_700_000_012_345.7) =
    app.reactHost
      .callAsync("GoEnhanceMediaLibrary", "saveToLibraryWithCreationTimeAsync", Uri.fromFile(file).toString(), albumName, creationTimeMs)
      .get(10, TimeUnit.SECONDS) as Map<*, *>

  private fun rejection(file: File) =
    assertThrows(ExecutionException::class.java) { save(file, "Trips") }.cause as CodedException

  @Test
  fun savesAPngIntoItsAlbumAndReturnsItsUri() {
    val bytes = byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10, 0, 42)
    val saved = save(source("photo.png", bytes), "Trips")

    val uri = Uri.parse(saved["uri"] as String)
    assertEquals(true, saved["savedToAlbum"])
    val insert = resolver.insertStatements.single()
    assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
    val values = insert.contentValues
    assertEquals("photo.png", values.getAsString(MediaColumns.DISPLAY_NAME))
    assertEquals("image/png", values.getAsString(MediaColumns.MIME_TYPE))
    assertEquals("Pictures/Trips", values.getAsString(MediaColumns.RELATIVE_PATH))
    assertEquals(1_700_000_012_345L, values.getAsLong(MediaColumns.DATE_TAKEN))
    assertEquals(1_700_000_012L, values.getAsLong(MediaColumns.DATE_ADDED))
    assertEquals(1_700_000_012L, values.getAsLong(MediaColumns.DATE_MODIFIED))
    // IS_PENDING is 1 on insert so the entry stays hidden while being written. The one update
    // below clears it to 0 and repeats DATE_TAKEN.
    assertEquals(1, values.getAsInteger(MediaColumns.IS_PENDING))
    val update = resolver.updateStatements.single()
    assertEquals(uri, update.uri)
    assertEquals(0, update.contentValues.getAsInteger(MediaColumns.IS_PENDING))
    assertEquals(1_700_000_012_345L, update.contentValues.getAsLong(MediaColumns.DATE_TAKEN))
    // The bytes read back through the returned uri must match the source exactly.
    assertArrayEquals(bytes, app.contentResolver.openInputStream(uri)!!.use { it.readBytes() })
  }

  @Test
  fun aVideoGoesToTheVideoCollectionUnderMovies() {
    save(source("clip.mp4"), "Clips")

    val insert = resolver.insertStatements.single()
    assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, insert.uri)
    assertEquals("video/mp4", insert.contentValues.getAsString(MediaColumns.MIME_TYPE))
    assertEquals("Movies/Clips", insert.contentValues.getAsString(MediaColumns.RELATIVE_PATH))
  }

  @Test
  fun albumNamesLoseReservedCharactersAndABlankOneTakesTheDefault() {
    // Each of / \ : * ? " < > | becomes an underscore and the ends are trimmed, giving
    // a_b_c_d_e_f_g_h_i_j. A name of only spaces trims to empty and falls back to GoEnhance.
    save(source("a.png"), " a/b\\c:d*e?f\"g<h>i|j ")
    save(source("b.png"), "   ")

    assertEquals(
      listOf("Pictures/a_b_c_d_e_f_g_h_i_j", "Pictures/GoEnhance"),
      resolver.insertStatements.map { it.contentValues.getAsString(MediaColumns.RELATIVE_PATH) },
    )
  }

  @Test
  fun beforeQTheFileGetsAUniquePathAndItsTime() {
    // Setting P takes the pre-Q path, which writes DATA instead of RELATIVE_PATH and IS_PENDING.
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
    val album = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Trips")
    album.mkdirs()
    // Because photo.png already exists in the album, the module must choose photo-1.png.
    File(album, "photo.png").writeText("already there")
    val expected = File(album, "photo-1.png")
    // Robolectric's own media provider takes no DATA, as on Q and later; the one before Q stores the
    // bytes at the entry's DATA path and answers that path when asked.
    ShadowContentResolver.registerProviderInternal("media", null)
    // The shadow numbers inserts from one past this value, so the new entry's uri ends in /42, the
    // uri that the supplier and cursor below are keyed to.
    resolver.setNextDatabaseIdForInserts(41)
    val entry = Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/42")
    resolver.registerOutputStreamSupplier(entry) { FileOutputStream(expected) }
    // Any query on the entry answers with expected's path in a DATA column at index 0; any other
    // column name gives -1.
    resolver.setCursor(
      entry,
      object : BaseCursor() {
        override fun moveToFirst() = true

        override fun getColumnIndex(columnName: String) = if (columnName == MediaColumns.DATA) 0 else -1

        override fun getString(columnIndex: Int) = expected.path

        override fun close() {}
      },
    )

    save(source("photo.png", byteArrayOf(7, 7)), "Trips", creationTimeMs = 1_600_000_000_000.0)

    val values = resolver.insertStatements.single().contentValues
    assertEquals(expected.path, values.getAsString(MediaColumns.DATA))
    assertFalse(values.containsKey(MediaColumns.IS_PENDING))
    assertFalse(values.containsKey(MediaColumns.RELATIVE_PATH))
    assertFalse(resolver.updateStatements.single().contentValues.containsKey(MediaColumns.IS_PENDING))
    assertArrayEquals(byteArrayOf(7, 7), expected.readBytes())
    // The file's modification time must equal the creation time that was passed in,
    // 1_600_000_000_000 ms.
    assertEquals(1_600_000_000_000L, expected.lastModified())
  }

  @Test
  fun aSourceThatCannotBeOpenedRemovesItsEntryAndALostContextRejects() {
    val missing = File(app.cacheDir, "missing.png")

    // The missing source fails after its entry is inserted, so that entry is deleted. The error
    // carries no code, so the host reports ERR_UNEXPECTED.
    assertEquals("ERR_UNEXPECTED", rejection(missing).code)
    assertTrue(resolver.deletedUris.single().toString().startsWith("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/"))

    // Destroying the host clears the app context's reactContext, which the next save must reject
    // with the context-lost code.
    app.reactHost.destroy()
    assertEquals("ERR_REACT_CONTEXT_LOST", rejection(source("photo.png")).code)
  }
}
