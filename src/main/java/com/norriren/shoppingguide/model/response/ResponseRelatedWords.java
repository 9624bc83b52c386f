package com.norriren.shoppingguide.model.response;

import java.util.List;

/**
 * The answer of the search's related-word route: the words for what is typed.
 */
public class ResponseRelatedWords extends ApiResponse<List<String>> {
}
