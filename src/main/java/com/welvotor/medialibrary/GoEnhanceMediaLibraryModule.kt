/*
 * Copies a media file given by URI into the shared MediaStore, under an album folder, stamped with
 * a creation time supplied by the caller. The single async function runs on the IO dispatcher. It
 * resolves a MIME type and a display name and inserts a MediaStore row: on Android 10+ the row is
 * pending, and before that it gets an explicit unique file path. It then streams the bytes into
 * the row and publishes it with the final timestamps. If copying or publishing throws, the
 * inserted row is deleted and the error is rethrown.
 */
package com.welvotor.medialibrary

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import expo.modules.kotlin.exception.Exceptions
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val DATE_TAKEN_COLUMN = "datetaken"

class GoEnhanceMediaLibraryModule : Module() {
  override fun definition() = ModuleDefinition {
    Name("GoEnhanceMediaLibrary")

    // creationTimeMs arrives from JavaScript as a Double and is truncated to whole milliseconds,
    // so 1700000000123.9 becomes 1700000000123. savedToAlbum is true in every resolved result,
    // because failures reject the call instead.
    AsyncFunction("saveToLibraryWithCreationTimeAsync") Coroutine {
      fileUri: String,
      albumName: String,
      creationTimeMs: Double
    ->
      mapOf(
        "uri" to saveMediaWithCreationTime(fileUri, albumName, creationTimeMs.toLong()),
        "savedToAlbum" to true
      )
    }
  }

  /**
   * The context is read on each access, so a lost React context fails the current call with
   * ReactContextLost.
   */
  private val context: Context
    get() = appContext.reactContext ?: throw Exceptions.ReactContextLost()

  private suspend fun saveMediaWithCreationTime(fileUri: String, albumName: String, creationTimeMs: Long): String =
    withContext(Dispatchers.IO) {
      val sourceUri = Uri.parse(fileUri)
      val mimeType = resolveMimeType(sourceUri)
      // The last path segment is kept when it contains a dot, such as "photo.png". Otherwise a
      // timestamped name is generated, with an extension derived from the MIME type.
      val displayName =
        sourceUri.lastPathSegment?.substringAfterLast('/')?.takeIf { it.contains('.') }
          ?: "GoEnhance-${System.currentTimeMillis()}.${extensionForMimeType(mimeType)}"
      val targetAlbumName = sanitizeAlbumName(albumName)
      val assetUri =
        insertMediaEntry(
          displayName = displayName,
          mimeType = mimeType,
          albumName = targetAlbumName,
          creationTimeMs = creationTimeMs
        )

      // Any failure after the entry was created removes the half-written entry again.
      try {
        // Both streams are closed by use. A null stream on either side becomes an exception, so
        // the catch below still removes the row.
        context.contentResolver.openInputStream(sourceUri)?.use { input ->
          context.contentResolver.openOutputStream(assetUri)?.use { output ->
            input.copyTo(output)
          } ?: throw IllegalArgumentException("Cannot open destination media: $assetUri")
        } ?: throw IllegalArgumentException("Cannot open source media: $fileUri")

        publishMediaEntry(assetUri = assetUri, creationTimeMs = creationTimeMs)
        assetUri.toString()
      } catch (error: Throwable) {
        context.contentResolver.delete(assetUri, null, null)
        throw error
      }
    }

  private fun insertMediaEntry(
    displayName: String,
    mimeType: String,
    albumName: String,
    creationTimeMs: Long
  ): Uri {
    // Only video/ types go to the video collection. Every other type goes to images.
    val collectionUri = collectionUriForMimeType(mimeType)
    val values = baseContentValues(displayName, mimeType, creationTimeMs)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      // Scoped storage: keep the entry hidden until its content has been written.
      values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePathForMimeType(mimeType, albumName))
      values.put(MediaStore.MediaColumns.IS_PENDING, 1)
    } else {
      // Legacy storage needs an explicit, non-colliding file path.
      values.put(MediaStore.MediaColumns.DATA, uniqueLegacyDestination(displayName, mimeType, albumName).absolutePath)
    }

    // A null insert result becomes an exception before any bytes are copied.
    return context.contentResolver.insert(collectionUri, values)
      ?: throw IllegalStateException("Failed to create media store entry.")
  }

  private fun publishMediaEntry(assetUri: Uri, creationTimeMs: Long) {
    // The caller's timestamps are written again in the same update that clears IS_PENDING. The
    // update result is not checked.
    val values = timestampContentValues(creationTimeMs)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      values.put(MediaStore.MediaColumns.IS_PENDING, 0)
    }
    context.contentResolver.update(assetUri, values, null, null)

    // Before Android 10, the file's modification time is also set and the scanner is asked to
    // index the path. Both steps are skipped when the DATA path cannot be read.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
      val path = resolveDataPath(assetUri)
      if (path != null) {
        File(path).setLastModified(creationTimeMs)
        MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
      }
    }
  }

  private fun baseContentValues(displayName: String, mimeType: String, creationTimeMs: Long): ContentValues {
    val values = timestampContentValues(creationTimeMs)
    values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
    values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
    return values
  }

  private fun timestampContentValues(creationTimeMs: Long): ContentValues {
    // DATE_TAKEN is stored in milliseconds, while DATE_ADDED and DATE_MODIFIED are in seconds. For
    // example, 1700000000123 ms becomes 1700000000 s, because integer division drops the
    // remainder.
    val seconds = creationTimeMs / 1000
    return ContentValues().apply {
      put(MediaStore.MediaColumns.DATE_TAKEN, creationTimeMs)
      put(MediaStore.MediaColumns.DATE_ADDED, seconds)
      put(MediaStore.MediaColumns.DATE_MODIFIED, seconds)
    }
  }

  /**
   * Tries three sources in order: the resolver's type, then the platform map for the lowercased
   * extension, then the fixed table below. For example, "clip.MOV" unknown to both earlier steps
   * yields video/quicktime, and a name with no extension yields image/jpeg.
   */
  private fun resolveMimeType(uri: Uri): String {
    context.contentResolver.getType(uri)?.let {
      return it
    }

    val extension = uri.lastPathSegment?.substringAfterLast('.', "")?.lowercase(Locale.US)?.takeIf { it.isNotBlank() }
    extension?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }?.let {
      return it
    }

    return when (extension) {
      "gif" -> "image/gif"
      "mp4" -> "video/mp4"
      "mov" -> "video/quicktime"
      "png" -> "image/png"
      "webm" -> "video/webm"
      "webp" -> "image/webp"
      else -> "image/jpeg"
    }
  }

  private fun collectionUriForMimeType(mimeType: String): Uri {
    return if (mimeType.startsWith("video/")) {
      MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    } else {
      MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    }
  }

  private fun relativePathForMimeType(mimeType: String, albumName: String): String {
    val rootDirectory =
      if (mimeType.startsWith("video/")) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES

    // An image in album "Trips" gives "Pictures/Trips", and a video gives "Movies/Trips".
    return "$rootDirectory/$albumName"
  }

  private fun uniqueLegacyDestination(displayName: String, mimeType: String, albumName: String): File {
    val rootDirectory =
      if (mimeType.startsWith("video/")) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES
    val directory = File(Environment.getExternalStoragePublicDirectory(rootDirectory), albumName)
    directory.mkdirs()

    // A name without a dot is used whole as the base and gets the MIME-derived extension, so
    // "clip" with video/mp4 becomes "clip.mp4".
    val baseName = displayName.substringBeforeLast('.', displayName)
    val extension = displayName.substringAfterLast('.', extensionForMimeType(mimeType))
    var destination = File(directory, "$baseName.$extension")
    var suffix = 1

    // Probes photo.jpg, then photo-1.jpg, photo-2.jpg and so on, until a name is free on disk.
    while (destination.exists()) {
      destination = File(directory, "$baseName-$suffix.$extension")
      suffix += 1
    }

    return destination
  }

  /**
   * Returns null when the query yields no cursor, the row is missing, or the DATA column is
   * absent.
   */
  private fun resolveDataPath(assetUri: Uri): String? {
    context.contentResolver.query(assetUri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
      ?.use { cursor ->
        if (cursor.moveToFirst()) {
          val columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
          if (columnIndex >= 0) {
            return cursor.getString(columnIndex)
          }
        }
      }

    return null
  }

  private fun extensionForMimeType(mimeType: String): String {
    return MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
      ?: if (mimeType.startsWith("video/")) "mp4" else "jpg"
  }

  /**
   * Blank input becomes "GoEnhance". Each of \ / : * ? " < > | is replaced with an underscore, so
   * "A/B" becomes "A_B".
   */
  private fun sanitizeAlbumName(albumName: String): String {
    val trimmed = albumName.trim().ifEmpty { "GoEnhance" }
    return trimmed.replace(Regex("[\\\\/:*?\"<>|]"), "_")
  }
}
