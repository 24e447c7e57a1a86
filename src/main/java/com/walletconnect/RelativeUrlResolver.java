/*
 * Resolves a possibly relative URL against a base URL as plain strings. splitUrlIndices finds each
 * string's scheme, path, query and fragment boundaries. resolve picks a case from those boundaries
 * and splices base and reference together. removeDotSegments then collapses "." and ".." in the
 * spliced path only.
 */
package com.walletconnect;

import android.net.Uri;
import android.text.TextUtils;

public final class RelativeUrlResolver {
    // Returns {scheme colon index or -1, path start, query start, fragment start}; missing parts end at the URL length.
    public static int[] splitUrlIndices(String url) {
        int[] indices = new int[4];
        if (TextUtils.isEmpty(url)) {
            indices[0] = -1;
            return indices;
        }
        int fragmentIndex = url.indexOf('#');
        int urlEnd = fragmentIndex != -1 ? fragmentIndex : url.length();
        // 63, 47 and 58 are the char codes for '?', '/' and ':'. A '?' after the fragment start is
        // ignored.
        int questionMarkIndex = url.indexOf(63);
        int queryStart = (questionMarkIndex == -1 || questionMarkIndex > urlEnd) ? urlEnd : questionMarkIndex;
        int firstSlashIndex = url.indexOf(47);
        int slashIndex = (firstSlashIndex == -1 || firstSlashIndex > queryStart) ? queryStart : firstSlashIndex;
        int colonIndex = url.indexOf(58);
        // A colon after the first slash or query cannot end a scheme, so "a/b:c" is treated as
        // having no scheme.
        if (colonIndex > slashIndex) {
            colonIndex = -1;
        }
        int authorityStart = colonIndex + 2;
        // Two slashes right after the scheme, or at the start of a string without a scheme, open
        // an authority that ends at the next slash or the query.
        boolean isDoubleSlash = authorityStart < queryStart && url.charAt(colonIndex + 1) == '/' && url.charAt(authorityStart) == '/';
        int pathStart;
        if (isDoubleSlash) {
            int authorityEnd = url.indexOf(47, colonIndex + 3);
            if (authorityEnd == -1 || authorityEnd > queryStart) {
                authorityEnd = queryStart;
            }
            pathStart = authorityEnd;
        } else {
            pathStart = colonIndex + 1;
        }
        indices[0] = colonIndex;
        indices[1] = pathStart;
        indices[2] = queryStart;
        indices[3] = urlEnd;
        return indices;
    }

    // Removes "." and ".." segments from the path between pathStart and pathEnd.
    public static String removeDotSegments(StringBuilder baseUrl, int pathStart, int pathEnd) {
        // An empty range returns the text unchanged. Over its full length, "/a/b/../c" becomes
        // "/a/c".
        if (pathStart >= pathEnd) {
            return baseUrl.toString();
        }
        int segmentStart = pathStart;
        if (baseUrl.charAt(pathStart) == '/') {
            segmentStart++;
        }
        int prevSegmentStart = segmentStart;
        int currentPathEnd = pathEnd;
        int i = prevSegmentStart;
        while (i <= currentPathEnd) {
            int nextSegmentStart;
            if (i == currentPathEnd) {
                nextSegmentStart = i;
            } else if (baseUrl.charAt(i) == '/') {
                nextSegmentStart = i + 1;
            } else {
                i++;
                continue;
            }
            // A "." segment is deleted with its trailing slash and scanning resumes at the same
            // spot. currentPathEnd shrinks with each deletion, so the query after the path stays
            // untouched.
            if (i == prevSegmentStart + 1 && baseUrl.charAt(prevSegmentStart) == '.') {
                baseUrl.delete(prevSegmentStart, nextSegmentStart);
                currentPathEnd -= nextSegmentStart - prevSegmentStart;
                i = prevSegmentStart;
            } else if (i == prevSegmentStart + 2 && baseUrl.charAt(prevSegmentStart) == '.' && baseUrl.charAt(prevSegmentStart + 1) == '.') {
                // ".." deletes itself together with the previous segment. removeFrom never goes
                // below segmentStart, so "/../x" becomes "/x".
                int parentSegmentStart = baseUrl.lastIndexOf("/", prevSegmentStart - 2) + 1;
                int removeFrom = parentSegmentStart > segmentStart ? parentSegmentStart : segmentStart;
                baseUrl.delete(removeFrom, nextSegmentStart);
                currentPathEnd -= nextSegmentStart - removeFrom;
                prevSegmentStart = parentSegmentStart;
                i = parentSegmentStart;
            } else {
                i++;
                prevSegmentStart = i;
            }
        }
        return baseUrl.toString();
    }

    public static String resolve(String baseUrl, String url) {
        StringBuilder output = new StringBuilder();
        // A null base or reference is treated as an empty string. An empty reference reaches the
        // fragment case below and returns the base without its fragment.
        if (baseUrl == null) {
            baseUrl = "";
        }
        if (url == null) {
            url = "";
        }
        int[] targetIndices = splitUrlIndices(url);
        // A reference with its own scheme replaces the base entirely, with only its path
        // normalized.
        if (targetIndices[0] != -1) {
            output.append(url);
            return removeDotSegments(output, targetIndices[1], targetIndices[2]);
        }
        int[] baseIndices = splitUrlIndices(baseUrl);
        if (targetIndices[3] == 0) {
            output.append(baseUrl, 0, baseIndices[3]);
            output.append(url);
            return output.toString();
        }
        if (targetIndices[2] == 0) {
            output.append(baseUrl, 0, baseIndices[2]);
            output.append(url);
            return output.toString();
        }
        // A nonzero path start without a scheme means the reference begins with "//" and carries
        // its own authority, so only the base scheme and colon are kept.
        if (targetIndices[1] != 0) {
            int schemeEnd = baseIndices[0] + 1;
            output.append(baseUrl, 0, schemeEnd);
            output.append(url);
            return removeDotSegments(output, targetIndices[1] + schemeEnd, schemeEnd + targetIndices[2]);
        }
        if (url.charAt(0) == '/') {
            output.append(baseUrl, 0, baseIndices[1]);
            output.append(url);
            return removeDotSegments(output, baseIndices[1], baseIndices[1] + targetIndices[2]);
        }
        int authorityStart = baseIndices[0] + 2;
        int basePathStart = baseIndices[1];
        boolean appendSlash = authorityStart < basePathStart && basePathStart == baseIndices[2];
        if (appendSlash) {
            output.append(baseUrl, 0, baseIndices[1]);
            output.append('/');
            output.append(url);
            return removeDotSegments(output, baseIndices[1], baseIndices[1] + 1 + targetIndices[2]);
        }
        int splitIndex = baseUrl.lastIndexOf(47, baseIndices[2] - 1);
        int absPathLength = splitIndex == -1 ? baseIndices[1] : splitIndex + 1;
        output.append(baseUrl, 0, absPathLength);
        output.append(url);
        return removeDotSegments(output, baseIndices[1], absPathLength + targetIndices[2]);
    }

    public static Uri resolveUri(String baseUrl, String url) {
        return Uri.parse(resolve(baseUrl, url));
    }
}
