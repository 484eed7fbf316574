package com.obvibex.photoservice.editor.digitalprints
