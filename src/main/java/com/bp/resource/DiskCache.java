package com.bp.resource;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A size-limited file cache in one directory. Each entry has a key and valueCount files
 * ("key.0", "key.1", ...); a journal records every edit (DIRTY), its result (CLEAN with the file
 * lengths, or REMOVE) and every read (READ), so the cache is rebuilt from it on open. When the
 * total size passes the limit, the least recently used entries are deleted.
 */
public final class DiskCache implements Closeable {
    static final Charset SUPPORTED_CHARSET = Charset.forName("US-ASCII");

    private static final String JOURNAL = "journal";
    private static final String JOURNAL_TMP = "journal.tmp";
    private static final String MAGIC = "com.bp.resource.DiskCache";
    private static final String VERSION = "1";
    private static final String CLEAN = "CLEAN";
    private static final String DIRTY = "DIRTY";
    private static final String REMOVE = "REMOVE";
    private static final String READ = "READ";

    private final File directory;
    private final File journalFile;
    private final int appVersion;
    private final int valueCount;
    private final long maxSize;
    private long size;
    /** The journal writer; null once the cache is closed. */
    Writer cache;
    /** Journal lines that no longer describe a live entry. */
    int counter;
    private final LinkedHashMap<String, Entry> entries = new LinkedHashMap<>(0, 0.75f, true);
    private final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    private final Callable<Void> cleanupTask = new CleanupTask(this);

    private DiskCache(File directory, int appVersion, int valueCount, long maxSize) {
        this.directory = directory;
        this.journalFile = new File(directory, JOURNAL);
        this.appVersion = appVersion;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /**
     * Opens the cache in the directory, reading its journal. A journal written for another app
     * version or value count, or a damaged one, empties the directory and starts a new cache.
     */
    public static DiskCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException("maxSize and valueCount must be positive");
        }
        DiskCache diskCache = new DiskCache(directory, appVersion, valueCount, maxSize);
        if (diskCache.journalFile.exists()) {
            try {
                diskCache.readJournal();
                diskCache.processJournal();
                diskCache.cache = new BufferedWriter(new OutputStreamWriter(
                        new FileOutputStream(diskCache.journalFile, true), SUPPORTED_CHARSET));
                return diskCache;
            } catch (IOException e) {
                diskCache.close();
                deleteContents(directory);
            }
        }
        directory.mkdirs();
        diskCache = new DiskCache(directory, appVersion, valueCount, maxSize);
        diskCache.deleteStale();
        return diskCache;
    }

    private void readJournal() throws IOException {
        try (LineReader reader = new LineReader(new FileInputStream(journalFile), SUPPORTED_CHARSET)) {
            if (!MAGIC.equals(reader.readLine()) || !VERSION.equals(reader.readLine())
                    || !Integer.toString(appVersion).equals(reader.readLine())
                    || !Integer.toString(valueCount).equals(reader.readLine())
                    || !"".equals(reader.readLine())) {
                throw new IOException("unexpected journal header");
            }
            int lineCount = 0;
            while (true) {
                try {
                    readJournalLine(reader.readLine());
                    lineCount++;
                } catch (EOFException e) {
                    break;
                }
            }
            counter = lineCount - entries.size();
        }
    }

    private void readJournalLine(String line) throws IOException {
        String[] parts = line.split(" ");
        if (parts.length < 2) {
            throw new IOException("unexpected journal line: " + line);
        }
        String key = parts[1];
        if (parts[0].equals(REMOVE) && parts.length == 2) {
            entries.remove(key);
            return;
        }
        Entry entry = entries.get(key);
        if (entry == null) {
            entry = new Entry(key);
            entries.put(key, entry);
        }
        if (parts[0].equals(CLEAN) && parts.length == 2 + valueCount) {
            entry.readable = true;
            entry.currentEditor = null;
            for (int i = 0; i < valueCount; i++) {
                try {
                    entry.lengths[i] = Long.parseLong(parts[2 + i]);
                } catch (NumberFormatException e) {
                    throw new IOException("unexpected journal line: " + line);
                }
            }
        } else if (parts[0].equals(DIRTY) && parts.length == 2) {
            entry.currentEditor = new Editor(entry);
        } else if (!(parts[0].equals(READ) && parts.length == 2)) {
            throw new IOException("unexpected journal line: " + line);
        }
    }

    /**
     * Sums the sizes of the clean entries and deletes entries whose edit never finished.
     */
    private void processJournal() throws IOException {
        deleteIfExists(new File(directory, JOURNAL_TMP));
        for (Iterator<Entry> i = entries.values().iterator(); i.hasNext(); ) {
            Entry entry = i.next();
            if (entry.currentEditor == null) {
                for (int t = 0; t < valueCount; t++) {
                    size += entry.lengths[t];
                }
            } else {
                entry.currentEditor = null;
                for (int t = 0; t < valueCount; t++) {
                    deleteIfExists(entry.getCleanFile(t));
                    deleteIfExists(entry.getDirtyFile(t));
                }
                i.remove();
            }
        }
    }

    /**
     * Writes a new journal holding only the current entries, replacing the old one.
     */
    synchronized void deleteStale() throws IOException {
        if (cache != null) {
            cache.close();
        }
        File tmp = new File(directory, JOURNAL_TMP);
        try (Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tmp), SUPPORTED_CHARSET))) {
            writer.write(MAGIC + "\n" + VERSION + "\n" + appVersion + "\n" + valueCount + "\n\n");
            for (Entry entry : entries.values()) {
                if (entry.currentEditor != null) {
                    writer.write(DIRTY + ' ' + entry.key + '\n');
                } else {
                    writer.write(CLEAN + ' ' + entry.key + entry.getLengths() + '\n');
                }
            }
        }
        if (!tmp.renameTo(journalFile)) {
            throw new IOException("cannot replace " + journalFile);
        }
        cache = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journalFile, true), SUPPORTED_CHARSET));
    }

    /**
     * The entry's values for reading, or null if there is no readable entry under the key.
     */
    public synchronized Snapshot get(String key) throws IOException {
        checkNotClosed();
        Entry entry = entries.get(key);
        if (entry == null || !entry.readable) {
            return null;
        }
        InputStream[] ins = new InputStream[valueCount];
        try {
            for (int i = 0; i < valueCount; i++) {
                ins[i] = new FileInputStream(entry.getCleanFile(i));
            }
        } catch (FileNotFoundException e) {
            for (InputStream in : ins) {
                if (in != null) {
                    in.close();
                }
            }
            return null;
        }
        counter++;
        cache.append(READ + ' ' + key + '\n');
        if (isExpired()) {
            executor.submit(cleanupTask);
        }
        return new Snapshot(ins);
    }

    /**
     * An editor for the entry, or null while another edit of it is open.
     */
    public synchronized Editor edit(String key) throws IOException {
        checkNotClosed();
        Entry entry = entries.get(key);
        if (entry == null) {
            entry = new Entry(key);
            entries.put(key, entry);
        } else if (entry.currentEditor != null) {
            return null;
        }
        Editor editor = new Editor(entry);
        entry.currentEditor = editor;
        cache.write(DIRTY + ' ' + key + '\n');
        cache.flush();
        return editor;
    }

    private synchronized void completeEdit(Editor editor, boolean success) throws IOException {
        Entry entry = editor.entry;
        if (entry.currentEditor != editor) {
            throw new IllegalStateException("edit already finished");
        }
        if (success && !entry.readable) {
            for (int i = 0; i < valueCount; i++) {
                if (!editor.written[i] || !entry.getDirtyFile(i).exists()) {
                    editor.abort();
                    return;
                }
            }
        }
        for (int i = 0; i < valueCount; i++) {
            File dirty = entry.getDirtyFile(i);
            if (success) {
                if (dirty.exists()) {
                    File clean = entry.getCleanFile(i);
                    deleteIfExists(clean);
                    dirty.renameTo(clean);
                    long oldLength = entry.lengths[i];
                    entry.lengths[i] = clean.length();
                    size = size - oldLength + entry.lengths[i];
                }
            } else {
                deleteIfExists(dirty);
            }
        }
        counter++;
        entry.currentEditor = null;
        if (entry.readable || success) {
            entry.readable = true;
            cache.write(CLEAN + ' ' + entry.key + entry.getLengths() + '\n');
        } else {
            entries.remove(entry.key);
            cache.write(REMOVE + ' ' + entry.key + '\n');
        }
        cache.flush();
        if (size > maxSize || isExpired()) {
            executor.submit(cleanupTask);
        }
    }

    /**
     * Deletes the entry; false if there is none or it is being edited.
     */
    public synchronized boolean remove(String key) throws IOException {
        checkNotClosed();
        Entry entry = entries.get(key);
        if (entry == null || entry.currentEditor != null) {
            return false;
        }
        for (int i = 0; i < valueCount; i++) {
            deleteIfExists(entry.getCleanFile(i));
            size -= entry.lengths[i];
            entry.lengths[i] = 0;
        }
        counter++;
        cache.append(REMOVE + ' ' + key + '\n');
        entries.remove(key);
        if (isExpired()) {
            executor.submit(cleanupTask);
        }
        return true;
    }

    /**
     * True when the journal holds at least 2000 stale lines and more stale lines than entries.
     */
    boolean isExpired() {
        return counter >= 2000 && counter >= entries.size();
    }

    public synchronized long size() {
        return size;
    }

    /**
     * Evicts down to the size limit and writes the journal out.
     */
    public synchronized void flush() throws IOException {
        checkNotClosed();
        trimToSize();
        cache.flush();
    }

    @Override
    public synchronized void close() throws IOException {
        if (cache == null) {
            return;
        }
        for (Entry entry : new ArrayList<>(entries.values())) {
            if (entry.currentEditor != null) {
                entry.currentEditor.abort();
            }
        }
        trimToSize();
        cache.close();
        cache = null;
    }

    private void trimToSize() throws IOException {
        while (size > maxSize) {
            String eldest = entries.keySet().iterator().next();
            remove(eldest);
        }
    }

    private void checkNotClosed() {
        if (cache == null) {
            throw new IllegalStateException("cache is closed");
        }
    }

    private static void deleteIfExists(File file) throws IOException {
        if (file.exists() && !file.delete()) {
            throw new IOException("cannot delete " + file);
        }
    }

    private static void deleteContents(File dir) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            deleteIfExists(file);
        }
    }

    /**
     * The open streams of one entry's values.
     */
    public final class Snapshot implements Closeable {
        private final InputStream[] ins;

        private Snapshot(InputStream[] ins) {
            this.ins = ins;
        }

        public InputStream getInputStream(int index) {
            return ins[index];
        }

        @Override
        public void close() throws IOException {
            for (InputStream in : ins) {
                in.close();
            }
        }
    }

    /**
     * Writes new values for one entry; they replace the old ones on commit.
     */
    public final class Editor {
        private final Entry entry;
        private final boolean[] written;
        private boolean hasErrors;

        private Editor(Entry entry) {
            this.entry = entry;
            this.written = new boolean[valueCount];
        }

        /**
         * A stream to the value's new file; a write failure makes commit drop the entry.
         */
        public OutputStream newOutputStream(int index) throws IOException {
            synchronized (DiskCache.this) {
                if (entry.currentEditor != this) {
                    throw new IllegalStateException("edit already finished");
                }
                written[index] = true;
                File dirty = entry.getDirtyFile(index);
                FileOutputStream out;
                try {
                    out = new FileOutputStream(dirty);
                } catch (FileNotFoundException e) {
                    directory.mkdirs();
                    try {
                        out = new FileOutputStream(dirty);
                    } catch (FileNotFoundException e2) {
                        return new NullOutputStream();
                    }
                }
                return new ErrorCatchingOutputStream(out);
            }
        }

        public void commit() throws IOException {
            if (hasErrors) {
                completeEdit(this, false);
                remove(entry.key);
            } else {
                completeEdit(this, true);
            }
        }

        public void abort() throws IOException {
            completeEdit(this, false);
        }

        private final class ErrorCatchingOutputStream extends FilterOutputStream {
            private ErrorCatchingOutputStream(OutputStream out) {
                super(out);
            }

            @Override
            public void write(int oneByte) {
                try {
                    out.write(oneByte);
                } catch (IOException e) {
                    hasErrors = true;
                }
            }

            @Override
            public void write(byte[] buffer, int offset, int length) {
                try {
                    out.write(buffer, offset, length);
                } catch (IOException e) {
                    hasErrors = true;
                }
            }

            @Override
            public void flush() {
                try {
                    out.flush();
                } catch (IOException e) {
                    hasErrors = true;
                }
            }

            @Override
            public void close() {
                try {
                    out.close();
                } catch (IOException e) {
                    hasErrors = true;
                }
            }
        }
    }

    private final class Entry {
        private final String key;
        private final long[] lengths;
        private boolean readable;
        private Editor currentEditor;

        private Entry(String key) {
            this.key = key;
            this.lengths = new long[valueCount];
        }

        private String getLengths() {
            StringBuilder result = new StringBuilder();
            for (long length : lengths) {
                result.append(' ').append(length);
            }
            return result.toString();
        }

        private File getCleanFile(int index) {
            return new File(directory, key + "." + index);
        }

        private File getDirtyFile(int index) {
            return new File(directory, key + "." + index + ".tmp");
        }
    }
}
