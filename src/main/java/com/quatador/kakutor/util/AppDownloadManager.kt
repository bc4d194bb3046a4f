package com.quatador.kakutor.util

import android.content.Context
import android.util.Log

import com.quatador.kakutor.model.request.QueryParam

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

import javax.net.ssl.HttpsURLConnection

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A utility class for downloading files from a URL and reporting the progress to a default import
 * path of `/Android/data/{package name}/cache`.
 */
class AppDownloadManager(
    context: Context,
    private val linkUrl: String,
    private val progressUpdate: ((progress: Int, fileLength: Int, fileLengthDownloaded: Int) -> Unit)? = null,
    private val onComplete: ((outputFilePath: String) -> Unit)? = null,
    private val onError: ((errorMessage: String) -> Unit)? = null
) {
    companion object {
        private const val TAG = "AppDownloadManager"
    }

    /**
     * Gets or Sets the authorization token.
     */
    var authorization: String? = null

    /**
     * Gets or Sets the root directory for saving files.
     *
     * Defaults to [Context.getExternalCacheDir] for /Android/data/{package name}/cache.
     */
    var outputRootDir: File? = context.getExternalCacheDir()
        set(value) {
            field = value
            // Rebuilds the combined path from the new root and the current name, so start() always
            // uses the latest pair.
            _outputFileDirectory = File(outputRootDir, outputFileName)
        }

    /**
     * Gets or Sets the file name to save.
     *
     * Defaults to the filename from the given [linkUrl].
     */
    var outputFileName: String = getFileNameFromUrl(linkUrl)
        set(value) {
            field = value
            // Rebuilds the combined path from the current root and the new name.
            _outputFileDirectory = File(outputRootDir, outputFileName)
        }

    // Determines if the process should be canceled.
    @Volatile
    private var _isCanceled = false

    // Determines if an existing file should be replaced.
    private var _replaceExistingFile = false

    // Determines if the given URL is SSL.
    private val isSslLink = linkUrl.startsWith("https", true)

    // The combined root directory and filename.
    private var _outputFileDirectory: File? = null

    // The list of query parameters to append to the URL string.
    private val _queryParams: MutableList<QueryParam> = mutableListOf()

    // Executes once this class is instantiated.
    init {
        // Creates the initial output file path.
        if (outputRootDir != null) {
            // When external storage is unavailable the root is null and the path stays unset, so
            // start() returns without downloading or calling onError until a root is assigned.
            _outputFileDirectory = File(outputRootDir, outputFileName)
        }
    }

    /**
     * Adds a query parameter to the URL.
     *
     * @param key The name of the query parameter to add.
     * @param value The value of the query parameter to add.
     */
    fun addQuery(key: String, value: String) {
        // Parameters keep insertion order and duplicates are all sent. Only the value is
        // URL-encoded when the request is built; the key is appended as given.
        _queryParams.add(QueryParam(key, value))
    }

    /**
     * Sets the full custom output file directory.
     *
     * @param rootDir The root directory to save the file in the like the result of [Context.getExternalCacheDir].
     * @param path The name of the file to save.
     */
    fun outputFileDirectory(rootDir: String, path: String) {
        // Sets the directory and filename and initializes the output file directory.
        outputRootDir = File(rootDir)
        // Each setter rebuilds the combined path, so after both assignments it holds the new root
        // and name together.
        outputFileName = path
    }

    /**
     * Sets the full custom output file directory.
     *
     * @param root The root directory to save the file in the like the result of [Context.getExternalCacheDir].
     * @param path The name of the file to save.
     */
    fun outputFileDirectory(root: File, path: String) {
        // Sets the directory and filename and initializes the output file directory.
        outputRootDir = root
        outputFileName = path
    }

    /**
     * Whether or not to replace an existing file.
     *
     * @param replace True to replace the file if found, otherwise False.
     */
    fun replaceExistingFile(replace: Boolean) {
        // Sets the flag.
        _replaceExistingFile = replace
    }

    /**
     * Starts to download the file from the given URL link.
     */
    fun start() {
        // Validates the import directory.
        val outputFile: File = _outputFileDirectory ?: return

        // Creates all directories if needed.
        outputFile.parentFile?.mkdirs()

        // Determines whether the file exists or not.
        if (outputFile.exists()) {
            // Determines whether to replace the file or not.
            if (_replaceExistingFile) {
                // Delete the existing file.
                outputFile.delete()
            } else {
                // Updates the file path to not override the existing file.
                _outputFileDirectory = File(getFilePathWithCount(outputFile))
            }
        }

        // Starts the download process.
        processDownload(_outputFileDirectory ?: outputFile)
    }

    /**
     * Cancels the file download.
     */
    fun cancel() {
        // Sets the flag.
        _isCanceled = true
    }

    /**
     * Processes the download on a given URL.
     *
     * @param outputFile The full file path to save.
     */
    private fun processDownload(outputFile: File) {
        // Starts a coroutine block.
        GlobalScope.launch(Dispatchers.IO) {
            // Tracks what has been opened so it can be released on error.
            var openConnection: HttpURLConnection? = null
            var openInput: BufferedInputStream? = null
            var openOutput: FileOutputStream? = null
            // Executes the request.
            try {
                // Creates the URL connection request.
                val connection = getConnectionRequest()
                openConnection = connection

                // Opens the connection.
                connection.connect()

                // Determines if the request was unsuccessful.
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    // Show the log error messages.
                    Log.e(TAG, "URL: ${connection.url}")
                    // Any status other than 200, including other 2xx codes, counts as a failure.
                    // The URL, headers and status are logged to help diagnose it.
                    Log.e(TAG, "URL Header: ${connection.headerFields}")
                    Log.e(TAG, "[${connection.responseCode}] ${connection.responseMessage}")

                    // Disconnect the connection.
                    connection.disconnect()

                    // Switches to the main thread.
                    withContext(Dispatchers.Main) {
                        // Triggers the error event.
                        onError?.invoke(connection.responseMessage)
                    }

                    // Stops the process.
                    return@launch
                }

                // Creates an input stream.
                val inputStream = BufferedInputStream(connection.inputStream)
                openInput = inputStream

                // Creates the output stream.
                val outputStream = FileOutputStream(outputFile)
                openOutput = outputStream

                // Gets the length of the response.
                val fileLength = connection.contentLength

                // Create a buffer to read the file.
                val buffer = ByteArray(1024)

                // Declare the source bytes count.
                var s_bytes = 0

                // Gets the number of bytes read.
                var bytesCount = inputStream.read(buffer)

                // Loops through each bytes read.
                while (bytesCount != -1) {
                    // Determines if the process should be canceled.
                    if (_isCanceled) {
                        // Close the streams.
                        outputStream.close()
                        inputStream.close()

                        // Cancel the connection.
                        connection.disconnect()

                        // Delete the file.
                        _outputFileDirectory?.delete()

                        // Stops the process.
                        return@launch
                    }

                    // Sets the source bytes.
                    s_bytes += bytesCount

                    // contentLength is -1 when the server sends no length, so this guard avoids
                    // dividing by zero or by a negative; such downloads report no progress at all.
                    if (fileLength > 0) {
                        // Percent is bytes so far times 100 over the total; 512 of 2048 bytes
                        // gives 25. The multiply is done in Long because anything above 21,474,836
                        // bytes times 100 exceeds Int.MAX_VALUE. The callback runs on the main
                        // thread before each chunk of up to 1024 bytes is written.
                        progressUpdate?.let { progress ->
                            // Switch to main thread for UI updates.
                            withContext(Dispatchers.Main) {
                                // Updates the progress listener.
                                progress((s_bytes * 100L / fileLength).toInt(), fileLength, s_bytes)
                            }
                        }
                    }

                    // Writes the source bytes to the output file.
                    outputStream.write(buffer, 0, bytesCount)

                    // Gets the number of bytes read.
                    bytesCount = inputStream.read(buffer)
                }

                // Closes the streams.
                outputStream.close()
                // The output stream is closed before onComplete runs, so the file is closed by the
                // time its path reaches the callback.
                inputStream.close()

                // Switch to main thread for UI updates.
                withContext(Dispatchers.Main) {
                    // Updates the progress listener with the complete status.
                    _outputFileDirectory?.let { onComplete?.invoke(it.absolutePath) }
                }
            } catch (ex: IOException) {
                // Show the log error message.
                Log.w(TAG, ex.message, ex)

                // Releases the streams and the connection.
                runCatching { openOutput?.close() }
                runCatching { openInput?.close() }
                openConnection?.disconnect()

                // Switch to main thread for UI updates.
                withContext(Dispatchers.Main) {
                    // Triggers the error event, with the exception itself when it has no message.
                    onError?.invoke(ex.message ?: ex.toString())
                }
            }
        }
    }

    /**
     * Creates the URL connection request.
     */
    private fun getConnectionRequest(): HttpURLConnection {
        // Creates a string builder for the url connecting link.
        val urlConnectLink = StringBuilder()

        // Builds the url connect link.
        urlConnectLink.append(linkUrl)

        // Determines whether the query has parameters or not.
        if (_queryParams.isNotEmpty()) {
            // Adds the query indicator.
            urlConnectLink.append("?")

            // Loops the end or middle to construct the url.
            for (i in _queryParams.indices) {
                // Gets the query param.
                val queryParm = _queryParams[i]

                // Encode the value before passing to connection.
                val value = URLEncoder.encode(queryParm.value, "UTF-8")

                // Creates the params.
                urlConnectLink.append(queryParm.key)
                    .append("=")
                    .append(value)

                // Ensures the connector is added.
                if (i != _queryParams.size - 1) {
                    // Add the connector.
                    urlConnectLink.append("&")
                }
            }
        }

        // Creates the url object.
        val url = URL(urlConnectLink.toString())

        // Creates an instance of the connection.
        val connection: HttpURLConnection =
            if (isSslLink) {
                // HttpsURLConnection is a subclass of HttpURLConnection, so both branches satisfy
                // the declared type. isSslLink matches the "https" prefix case-insensitively.
                url.openConnection() as HttpsURLConnection
            } else {
                url.openConnection() as HttpURLConnection
            }

        // Determines whether there's an authorization or not.
        authorization?.let {
            // Sets the authorization.
            connection.setRequestProperty("Authorization", "Bearer $it")
        }

        // Configures the connection.
        connection.setRequestProperty("Source", "MOBILE")
        // All request properties must be set before connect(), which processDownload calls after
        // this returns.
        connection.requestMethod = "GET"
        // Caching is turned off so each call downloads a fresh copy instead of reusing a cached
        // response.
        connection.useCaches = false
        connection.doInput = true

        // Returns the connection.
        return connection
    }

    /**
     * Gets the filename from a given URL.
     *
     * @param url The URL link to a given file.
     *
     * @return The filename from a given URL.
     */
    private fun getFileNameFromUrl(url: String): String {
        // Gets the index just after the last slash.
        val queryIndex = url.lastIndexOf("/").let {
            if (it == -1) 0 else it
        } + 1

        // Extracts the filename.
        return url.substring(queryIndex)
    }

    /**
     * Gets a import file path for naming.
     *
     * @param file The file to save.
     */
    private fun getFilePathWithCount(file: File): String {
        // Gets the file path.
        var filePath = file.absolutePath

        // Adds a counter to avoid replacing files.
        var index = 2
        // The extension is the text after the last dot of the file name. If /cache/app.apk exists,
        // the first candidate is /cache/app(1).apk, and after that app(2).apk, app(3).apk and so on
        // until an unused path is found. A name without a dot gets the counter at its end.
        val ext = if (file.name.contains(".")) ".${file.extension}" else ""
        val base = filePath.removeSuffix(ext)

        // Constructs the file name to avoid replacing files.
        filePath = "$base(1)$ext"

        // Determine whether to continue or not.
        while (File(filePath).exists()) {
            // Constructs the next file name with the counter.
            filePath = "$base($index)$ext"

            // Increments the index.
            index++
        }

        // Returns the path.
        return filePath
    }
}
