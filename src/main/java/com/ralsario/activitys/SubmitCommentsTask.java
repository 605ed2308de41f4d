/*
 * Copies the ratings, text, selected tags, liked dish ids and joined image data into dsComments.
 * It then posts message 4, on which the handler calls submitComments.
 */
package com.ralsario.activitys;

class SubmitCommentsTask implements Runnable{
    final OrderComments comments;

    SubmitCommentsTask(OrderComments comments){
        this.comments = comments;
    }
    @Override
    public void run() {
        // 构造提交评论实体model
        comments.dsComments.ServiceLevel = comments.deliveryScore;
        comments.dsComments.QualityLevel = comments.dishesScore;
        comments.dsComments.Contents = comments.judgeText;
        // Food tags are filled only for a dishes score of 3 or lower, and service tags only for a
        // delivery score of 2 or lower. Higher scores leave those fields as they were.
        if (comments.dishesScore <= 3) {
            comments.dsComments.FoodTags = comments.joinSelectedTags(comments.foodQualityTags, comments.dsComments.foodTagsList);
        }
        if (comments.deliveryScore <= 2) {
            comments.dsComments.ServiceTags = comments.joinSelectedTags(comments.deliveryQualityTags, comments.dsComments.serviceTagsList);
        }

        comments.dsComments.Likes = comments.joinSelectedDishIds();
        comments.dsComments.Images = comments.joinImageBitmaps();

        comments.handler.sendEmptyMessage(4);
    }
}
