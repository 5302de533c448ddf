package com.kwai.logger.http;

import io.reactivex.functions.Function;

/**
 * Maps a prepare response to its task id.
 */
public final class PrepareResponseMapper {

    public static final Function<LogPrepareResponse, String> TO_TASK_ID =
            new Function<LogPrepareResponse, String>() {
                @Override
                public String apply(LogPrepareResponse response) {
                    return response.taskId;
                }
            };

    private PrepareResponseMapper() {
    }
}
