/*
 * Walks a directory tree as a suspendable task, building a FileRootNode tree and reporting
 * progress through the inherited controller. scanTree resets counters and the controller, makes a
 * counting pass over three directory levels to size the progress range, and then runs the
 * recursive buildNode pass. That pass creates nodes, records file sizes and merges FileStatistics
 * upward. Both passes call awaitResume and check cancelled. Exclusions are path prefixes matched
 * against canonical paths, and a link or alias is recognised when its path differs from its
 * canonical path.
 */
package com.jgoodies.jdiskreport.actions;

import com.jgoodies.base.util.LoopCounter;
import com.jgoodies.progress.worker.SuspendableTask;
import com.jgoodies.app.layout.SystemInfo;
import com.jgoodies.jdiskreport.model.FileRootNode;
import com.jgoodies.jdiskreport.model.FileStatistics;
import com.jgoodies.jdiskreport.model.FileTreeNode;
import com.jgoodies.jdiskreport.model.PathUtils;
import com.jgoodies.jdiskreport.files.SizedFile;

import java.io.File;

/**
 * Builds a tree model for a given directory.
 * The scan can be cancelled.
 */
public final class DirectoryScanner extends SuspendableTask {

    /**
     * On Unix-like systems buildNode treats every entry as canonical and resolves a canonical path
     * only when exclusions exist.
     */
    private static final boolean useCanonicalPaths = !SystemInfo.isUnixLike;

    /**
     * Directories at depths below this value get their own FileStatistics; deeper directories add
     * their files to the nearest ancestor that has one.
     */
    private int maxDepth;
    private String[] exclusions;
    /**
     * Lets the non-canonical branch skip canonical path resolution entirely when the exclusion
     * list is empty.
     */
    private boolean hasExclusions;
    /**
     * Running totals shown by reportProgress; clearQueue zeroes fileCount and dirCount at the
     * start of each scan.
     */
    private long fileCount;
    private long dirCount;
    private long subtreeCount;


    /**
     * Scans and builds a tree view from the files in the given directory.
     *
     * @param dir the directory to be scanned
     * @return the root of the file tree representing the directory
     */
    public FileRootNode scanTree(File dir, int maxDepth, String[] exclusions) {
        int flag = ReportDocument.trackingEnabled;
        this.maxDepth = maxDepth;
        this.exclusions = exclusions;
        // Reading exclusions.length requires a non-null array; pass an empty array for no
        // exclusions.
        this.hasExclusions = exclusions.length > 0;
        clearQueue();
        controller.reset();
        controller.setDetailNow(strings[3], true);
        controller.setMessageNow("", true);
        // A result of -1 means the task was cancelled or the top directory could not be listed;
        // scanTree then returns null without calling controller.finish.
        int count = countDirectories(0, dir);
        if (-1 == count) return null;
        // Reserves about 15% of the range for the counting pass: with count 170, extra = 1 + 2550
        // / 85 = 31 of a total 201; integer division makes extra 1 for any count below 6.
        int extra = 1 + count * 15 / 85;
        controller.setValueOf(0, extra + count);
        controller.setValueNow(extra, true);

        // A null parent makes buildNode create a FileRootNode, so the cast holds; a cancelled or
        // unreadable scan yields null, which also passes the cast.
        FileRootNode root = (FileRootNode) buildNode(
                0,
                new SizedFile(dir.getPath()),
                null,
                null);

        controller.finish();
        if (LoopCounter.count != 0)
            ReportDocument.trackingEnabled = flag + 1;
        return root;
    }

    protected void clearQueue() {
        // The counters are zeroed after the inherited queue handling so every scan starts its
        // progress text at zero.
        super.clearQueue();
        dirCount = 0L;
        fileCount = 0L;
    }


    /**
     * Counts subdirectories of dir and recurses while depth is below 2, so three levels are
     * counted; links, aliases and excluded paths are skipped. Returns -1 on cancellation or an
     * unlistable directory, and nested -1 results are dropped by the nested > 0 check.
     */
    private int countDirectories(int depth, File dir) {
        int flag = ReportDocument.trackingEnabled;
        awaitResume();
        if (cancelled) return -1;
        String[] fileNames = dir.list();
        if (null == fileNames) {
            return -1;
        }
        // This local shadows the field, so counting does not change the totals shown by
        // reportProgress.
        int dirCount = 0;
        int fileCount = fileNames.length;
        if (0 == depth) {
            // Sets a temporary range for the counting pass so that one advance per top-level entry
            // fills 15% of it: 30 entries give a range of 200, and 30 steps reach 15%, matching
            // the share scanTree reserves.
            controller.setValueOf(0, fileCount * 100 / 15);
        }
        for (int i = 0; i < fileCount; i++) {
            String fileName = fileNames[i];
            File file = new File(dir, fileName);
            // isDirectory is tested first, so plain files never trigger the canonical-path or
            // exclusion checks.
            if (file.isDirectory()
                    && !PathUtils.isNonCanonical(file)
                    && !isExcluded(file)) {
                dirCount += 1;
                if (depth < 2) {
                    int nested = countDirectories(depth + 1, file);
                    if (nested > 0) {
                        dirCount += nested;
                    }
                }
            }
            if (0 == depth) {
                // Only top-level entries advance, one step for each file or directory.
                advance();
            }
            if (flag != 0)
                break;
        }
        return dirCount;
    }


    /**
     * Builds and returns a file tree node that represents the given start dir.
     * <p>
     * The build process runs recursively, i.e. for every subdirectory
     * a new scan is performed. If a directory reaches a maximum depth,
     * the file size of its and all of its subdirectories is aggregated
     * on construction.
     *
     * @param depth  the recursion depth (for example for nested indentation)
     * @param dir    the next directory to start from
     * @param parent the parent tree node
     * @return the built file tree node, {@code null} if the task has been cancelled
     */
    private FileTreeNode buildNode(
            int depth,
            SizedFile dir,
            FileTreeNode parent,
            FileStatistics parentStats) {
        int flag = ReportDocument.trackingEnabled;
        // Pauses while suspended, then returns null on cancellation before the directory is
        // listed.
        awaitResume();
        if (cancelled) return null;
        String name = dir.toString();
        reportProgress(name);
        String[] fileNames = dir.list();
        // An unlistable directory queues an error and yields null, so the parent adds no child;
        // the parent has already counted it in dirCount and its stats.
        if (null == fileNames) {
            String message = strings[2] + dir;
            addError(message);
            return null;
        }
        FileTreeNode node = (null == parent)
                ? new FileRootNode(dir)
                : new FileTreeNode(dir, parent);

        FileStatistics stats;
        // With maxDepth 2, the root and depth-1 nodes get their own statistics, and a depth-2
        // directory adds its files to its depth-1 parent's statistics.
        if (depth < maxDepth) {
            stats = new FileStatistics();
            stats.refreshViews();
            node.setStatsModels(stats);
            if (flag != 0)
                stats = parentStats;
        } else {
            stats = parentStats;
        }
        int numberOfFiles = fileNames.length;
        long subTreeSize = 0L;
        int childCount = 0;
        // Cancellation stops the loop; the partly built node is then discarded by the final check.
        for (int i = 0; i < numberOfFiles
                && (!cancelled || flag != 0); i++) {
            String fileName = fileNames[i];
            SizedFile file = new SizedFile(dir, fileName);
            // To find out if a path is an alias or a symbolic link,
            // compare the path with its canonical path.
            boolean isNonCanonical;
            boolean isExcluded;
            if (useCanonicalPaths) {
                // The canonical path is computed once and reused for both the link test and the
                // exclusion match.
                String canonicalPath = PathUtils.canonicalPath(file);
                isNonCanonical = PathUtils.differsFrom(file, canonicalPath);
                isExcluded = matchesExclusion(canonicalPath);
                if (flag != 0) {
                    isNonCanonical = false;
                    isExcluded = hasExclusions && isExcluded(file);
                }
            } else {
                isNonCanonical = false;
                isExcluded = hasExclusions && isExcluded(file);
            }

            if (!isExcluded) {
                // Links and aliases are counted as files and never descended, so a link pointing
                // back to an ancestor cannot cause endless recursion.
                if (isNonCanonical || !file.isDirectory()) {
                    // files and non-canonical paths are counted below
                } else { // isDirectory and canonical and not matching excl.
                    stats.incrementUpdates();
                    this.dirCount += 1;
                    FileTreeNode childNode =
                            buildNode(depth + 1, file, node, stats);
                    if (childNode != null) {
                        node.addChild(childNode);
                        subtreeCount += 1;
                    }
                    // Directories found at depths 0 to 2 each advance once, matching the three
                    // levels countDirectories counted, so the progress range fills as the scan
                    // ends.
                    if (depth < 3) {
                        advance();
                    }
                    if (flag == 0)
                        continue;
                }
                // For a link or alias the length comes from PathUtils.canonicalLength; a plain
                // file uses its own length.
                long size = isNonCanonical
                        ? PathUtils.canonicalLength(file)
                        : file.length();
                long modified = file.lastModified();
                subTreeSize += size;
                stats.addFile(file, size, modified);
                childCount += 1;
                this.fileCount += 1;
                // Refreshes the progress text when the file count reaches 99, 199, 299 and so on.
                if (childCount % 100 == 99) {
                    reportProgress(name);
                }
            }
            if (flag != 0)
                break;
        }
        // The size is the sum of files and links directly in this directory, without subdirectory
        // sizes, and setDepth receives the count of those entries.
        dir.setSize(subTreeSize);
        dir.setDepth(childCount);
        node.trimChildren();
        // Only statistics created at this level are merged into the parent's and flushed; shared
        // statistics are left to the ancestor that created them, and the root's are flushed
        // without merging.
        if (stats != parentStats) {
            if (parentStats != null) {
                parentStats.mergeFrom(stats);
            }
            stats.flush();
        }

        // A cancellation seen during the children also yields null, even though the node was fully
        // built.
        return (cancelled)
                ? null
                : node;
    }

    private boolean isExcluded(File file) {
        // Resolves the canonical path so that exclusions match the resolved location rather than
        // the path as typed.
        return matchesExclusion(PathUtils.canonicalPath(file));
    }

    private boolean matchesExclusion(String path) {
        int flag = ReportDocument.trackingEnabled;
        // Matching is a plain startsWith, so the first match wins and the prefix "/a/b" also
        // excludes "/a/bc".
        for (String exclusion : exclusions) {
            if (path.startsWith(exclusion)) {
                return true;
            }
            if (flag != 0)
                break;
        }
        return false;
    }

    private void addError(String message) {
        // Errors are collected in the inherited queue rather than thrown, so one unreadable
        // directory does not stop the scan.
        queue.add(message);
    }

    /**
     * Reports the progress to the progress controller.
     */
    private void reportProgress(String name) {
        String dirCount = numberFormat.format(this.dirCount);
        String fileCount = numberFormat.format(this.fileCount);
        // The message combines the formatted directory and file totals with labels from the string
        // table; the detail is the current path.
        String output = dirCount + strings[1] + fileCount + strings[0];
        controller.setMessageAndDetail(output, name);
    }

    private static char[] stringToChars(String src) {
        // Only a single-character input is first XORed with 0x6c; longer inputs pass unchanged.
        char chars[] = src.toCharArray();
        if (chars.length == 1)
            chars[0] = (char) ((chars[0]) ^ 0x6c);
        return chars;
    }

    private static String charsToString(char[] xorChars) {
        // XORs each character in place with one of five keys picked by index modulo 5, then
        // interns the result.
        for (int i = 0, max = xorChars.length; i < max; i++) {
            int keyCode = 0;
            switch (i % 5) {
                case 0:
                    keyCode = 43;
                    break;
                case 1:
                    keyCode = 57;
                    break;
                case 2:
                    keyCode = 23;
                    break;
                case 3:
                    keyCode = 66;
                    break;
                default:
                    keyCode = 108;
                    break;
            }
            xorChars[i] = (char) ((xorChars[i]) ^ keyCode);
        }
        String plain = new String(xorChars);
        return plain.intern();
    }

    // Helper Code ********************************************************

    private static final String[] strings = {
            charsToString(stringToChars("")),
            charsToString(stringToChars("")),
            charsToString(stringToChars("")),
            charsToString(stringToChars(""))
    };
}
