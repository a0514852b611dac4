package com.yandex.metrica.networktasks.impl

/**
 * Given to each NetworkTaskRunner by NetworkTaskFactory; the runner calls nothing on it.
 */
internal class RequestAttemptHelper
