package ui.theme

import accountdeletion.DeletionDimens

/** Keeps the toolbar title centred by leaving room at its end as wide as the back icon. */
val toolbarTitlePadding = DeletionDimens.messageMargin
